/*
 * Lazy-loading fragment base that folds ViewPager visibility hints, hide and show, pause and
 * resume, and view creation into one visible flag, which changes only through dispatchVisibility.
 * Each change calls onFirstVisible once per created view, then onVisible (loadData by default) or
 * onInvisible. The change is then passed to child fragments of this type that are shown and hinted
 * visible. A fragment cannot become visible while a parent of this type is invisible, and repeated
 * reports of the same state are ignored.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public abstract class BaseLazyFragment extends BaseFragment {

    public boolean needsFirstLoad = true;
    public boolean isViewCreated = false;
    public boolean visible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are not lost: onActivityCreated reads
        // getUserVisibleHint itself.
        if (isViewCreated) {
            if (isVisibleToUser && !visible) {
                changeVisibility(true);
            } else if (!isVisibleToUser && visible) {
                changeVisibility(false);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            changeVisibility(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // A recreated view counts as new, so onFirstVisible runs again for it.
        needsFirstLoad = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            changeVisibility(false);
        } else {
            changeVisibility(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing marks the page invisible, which lets onResume make it visible again and reload.
        if (visible && getUserVisibleHint()) {
            changeVisibility(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped before the first load, which is left to onActivityCreated or the hint.
        // resumeOnly set to true lets shouldLoadOnResume decide whether onVisible runs.
        if (!needsFirstLoad && !isHidden() && !visible && getUserVisibleHint() && shouldLoadOnResume()) {
            dispatchVisibility(true, true);
        }
    }

    /**
     * 判定Fragment根据不同场景是否可以在onResume再加载数据
     *
     * @return true.onResume既加载数据, false 不加载
     */
    public boolean shouldLoadOnResume() {
        return true;
    }

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 首次显示时调用，每次创建视图后只调用一次
     */
    public void onFirstVisible() {

    }

    /**
     * 页面不可见时执行
     */
    public void onInvisible() {

    }

    /**
     * 页面可见时执行
     */
    public void onVisible() {
        loadData();
    }

    /**
     * 切换可见状态
     */
    public final void changeVisibility(boolean visible) {
        dispatchVisibility(visible, false);
    }

    /**
     * 当前页面是否可见
     */
    public final boolean isSupportVisible() {
        return visible;
    }

    /**
     * 父Fragment是否存在且不可见
     */
    public final boolean isParentNotVisible() {
        Fragment fragment = getParentFragment();
        return fragment instanceof BaseLazyFragment && !((BaseLazyFragment) fragment).isSupportVisible();
    }

    /**
     * 递归调用子Fragment的可见状态
     */
    public final void dispatchChildVisibility(boolean visible, boolean resumeOnly) {
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> childFragments = fragmentManager.getFragments();
        if (!childFragments.isEmpty()) {
            for (Fragment childFragment : childFragments) {
                if (childFragment instanceof BaseLazyFragment) {
                    if (!childFragment.isHidden() && childFragment.getUserVisibleHint()) {
                        ((BaseLazyFragment) childFragment).dispatchVisibility(visible, resumeOnly);
                    }
                }
            }
        }
    }

    /**
     * 切换可见状态，并同步到子Fragment
     */
    public final void dispatchVisibility(boolean visible, boolean resumeOnly) {
        // Example: a child inside an invisible parent gets setUserVisibleHint(true) and stops
        // here. It becomes visible later, when the parent's own dispatch reaches it.
        if (visible && isParentNotVisible()) {
            return;
        }
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        if (visible) {
            if (needsFirstLoad) {
                needsFirstLoad = false;
                onFirstVisible();
            }
            if (!resumeOnly || shouldLoadOnResume()) {
                onVisible();
            }
            // Children become visible after this fragment and become invisible before it, so a
            // child is never visible under an invisible parent.
            dispatchChildVisibility(true, resumeOnly);
        } else {

            dispatchChildVisibility(false, resumeOnly);
            onInvisible();
        }
    }
}
