/*
 * Shows a list of languages to pick from, in one of two modes read from the launching intent. Mode
 * 0 is a vertical list that returns the picked code and name to the caller. Mode 1 is a two-column
 * grid that asks the presenter to apply the language and then opens MainActivity. initData builds
 * the adapter and asks the presenter for languages, and relies on getLayoutId having already set
 * mViewType. The presenter answers through showLanguageList or, on failure, getLanguageListFail,
 * which falls back to string arrays bundled in resources; both paths tag each item with the mode
 * and find the row of the current language.
 */
package in.inno.jasmin.mvp.settings.language;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.UserManager;
import app.ui.base.BaseToolbarActivity;
import app.language.mvp.LanguagePresenter;
import app.language.mvp.LanguagePresenterImpl;
import app.language.mvp.LanguageView;
import app.ui.widget.GridSpacingDecoration;
import app.ui.dialog.DialogFactory;
import app.util.DimenUtils;
import app.util.MessageUtils;
import app.util.ViewUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.LanguageListResponse;
import in.inno.jasmin.mvp.main.MainActivity;
import in.inno.jasmin.ui.adapter.LanguageChooseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class LanguageChooseActivity extends BaseToolbarActivity implements LanguageChooseListAdapter.OnLanguageSelectedListener,
        LanguageView {

    /**
     * Starts empty; rows are appended through addData from either the server list or the local
     * fallback.
     */
    public LanguageChooseListAdapter listAdapter;
    /**
     * getLayoutId tests for 0 while initData and onLanguageSelected test for 1, so only these two
     * values give matching layout and behaviour.
     */
    public int mViewType;//0-选择语言，1-首次安装语言选择页
    /**
     * languageCode starts as the caller's current code and is overwritten by a tap; languageName
     * is only set by a tap.
     */
    public String languageCode, languageName;
    /**
     * Row index of the current language, or -1 when no row matches; only used to preselect a row
     * in mode 0.
     */
    public int mCurrentPosition = -1;
    public LanguagePresenter mPresenter;
    /**
     * Created by the first showLoading and reused on later calls; hideLoading only dismisses it.
     */
    public DialogFragment mDialog;

    /**
     * 跳转该页面
     * @param activity 活动
     * @param viewType 0-选择语言，1-首次安装语言选择页
     * @param requestCode 下个页面的requestCode
     * @param currentLanguageCode 当前语言码
     */
    public static void start(Activity activity, int viewType, int requestCode, String currentLanguageCode) {
        Intent intent = new Intent(activity, LanguageChooseActivity.class);
        intent.putExtra("language_view_type", viewType);
        intent.putExtra("current_language_code", currentLanguageCode);
        // The caller gets the answer in onActivityResult under requestCode; in mode 0 a changed
        // pick arrives with result code 2000.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        // Read here rather than in initData because the layout choice depends on it; a missing
        // extra gives 0, the vertical list.
        mViewType = getIntent().getIntExtra("language_view_type", 0);
        return (mViewType == 0)
                ? R.layout.activity_language_choose_vertical : R.layout.activity_language_choose_grid;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the caller passed no code, no row matches and mCurrentPosition stays -1.
        languageCode = getIntent().getStringExtra("current_language_code");
        if (mViewType == 1) {
            setTitle(R.string.toolbar_language);
        } else {
            setTitle(R.string.toolbar_choose_language);
            // The action bar can be null when the theme or layout provides none, so both calls are
            // guarded.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        //设置适配器
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // The activity is both the context and the selection listener, so taps land in
        // onLanguageSelected.
        listAdapter = new LanguageChooseListAdapter(new ArrayList<>(), this, this);
        recyclerView.setAdapter(listAdapter);
        // The presenter is not kept from this expression; mPresenter is filled only through
        // setPresenter, and the null check below skips loading if that has not happened.
        new LanguagePresenterImpl(this);
        //区分两种模式
        if (mViewType == 1) {
            // The spacing values are converted from dp to pixels before they reach the decoration.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.addItemDecoration(new GridSpacingDecoration(2 ,DimenUtils.dp2px(22.0f),
                    DimenUtils.dp2px(35.0f), false));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        if (mPresenter != null) {
            mPresenter.loadLanguages();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onLanguageSelected(String itemLanguageCode, String itemLanguageName) {
        // Stores the pick and asks the presenter to apply it; the screen stays open until
        // showLanguageSetSuccess.
        if (mViewType == 1) {
            //首次安装时设置语言
            languageCode = itemLanguageCode;
            languageName = itemLanguageName;
            mPresenter.setLanguage(itemLanguageCode);
        } else {
            //非首次安装，选择跟当前语言一样，则不处理
            if (TextUtils.equals(itemLanguageCode, languageCode)) {
                return;
            }
            //非首次安装，修改语言，返回上个界面
            languageCode = itemLanguageCode;
            languageName = itemLanguageName;
            Intent intent = new Intent();
            intent.putExtra("language_code", languageCode);
            intent.putExtra("language_name", languageName);
            // The caller receives result code 2000 with both extras; leaving by the back arrow
            // returns no extras.
            setResult(2000, intent);
            finish();
        }
    }

    /**
     * 获取语言列表失败，先加载本地语言列表
     */
    @Override
    public void getLanguageListFail() {
        // The spinner is hidden before the fallback so the local rows are not drawn under it.
        MessageUtils.doNothing("getLanguageListFail");
        ViewUtils.setVisibility(findViewById(R.id.progress_bar), View.GONE);
        loadLocalLanguages();
    }

    @Override
    public void showLoading() {
        if (mDialog == null) {
            mDialog = DialogFactory.showProgressDialog(this, getResources().getString(R.string.submitting));
        } else {
            mDialog.show(getSupportFragmentManager(), getLocalClassName());
        }
    }

    @Override
    public void hideLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * The presenter reports failures through getLanguageListFail and hideLoading, not here.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
    }

    /**
     * 设置从服务器获取的语言列表数据,并刷新Adapter
     */
    @Override
    public void showLanguageList(List<LanguageListResponse.LanguageInfo> list) {
        MessageUtils.doNothing("getLanguageListSuccess");
        ViewUtils.setVisibility(findViewById(R.id.progress_bar), View.GONE);
        // Styling runs before addData so mCurrentPosition is known for the preselect below.
        applyItemStyles(list);
        if (listAdapter != null) {
            listAdapter.addData(list);
            // Only the vertical mode highlights the current language.
            if (mViewType == 0 && mCurrentPosition != -1) {
                //设置当前选中语言
                listAdapter.setSelectedPosition(mCurrentPosition);
            }
        }
    }

    /**
     * 设置当前语言选中
     * @param list 服务器获取的语言列表数据
     */
    public final void applyItemStyles(List<LanguageListResponse.LanguageInfo> list) {
        // Colours are matched to rows by index; rows past the array's end, e.g. row 5 when the
        // array holds 4 entries, get background_0.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.language_background_colors);
        for (int i = 0; i < list.size(); i++) {
            LanguageListResponse.LanguageInfo info = list.get(i);
            info.background = i < typedArray.length()
                    ? typedArray.getResourceId(i, R.drawable.short_cut_language_background_0)
                    : R.drawable.short_cut_language_background_0;
            //在内存中添加一个类型，区分两种模式
            info.itemType = mViewType;
            //记录当前语言所在的位置
            if (TextUtils.equals(languageCode, info.languageCode)
                    && mViewType == 0) {
                mCurrentPosition = i;
            }
        }
        // A TypedArray must be recycled after use.
        typedArray.recycle();
    }

    /**
     * 加载本地语言列表
     */
    public final void loadLocalLanguages() {
        String[] mLanguageNames = getResources().getStringArray(R.array.language_names_local);
        // Names and codes are paired by index and the loop runs on the names length, so the codes
        // array must be at least as long.
        String[] mLanguageCodes = getResources().getStringArray(R.array.language_codes_local);
        TypedArray typedArray = getResources().obtainTypedArray(R.array.language_background_colors);

        List<LanguageListResponse.LanguageInfo> list = new ArrayList<>();
        for (int i = 0; i < mLanguageNames.length; i++) {
            LanguageListResponse.LanguageInfo info = new LanguageListResponse.LanguageInfo();
            info.languageName = mLanguageNames[i];
            info.languageCode = mLanguageCodes[i];
            info.itemType = mViewType;
            info.background = typedArray.getResourceId(i, R.drawable.short_cut_language_background_0);
            //记录当前语言所在的位置
            if (TextUtils.equals(info.languageCode, languageCode)) {
                // Recorded in both modes here, but only mode 0 uses it below.
                mCurrentPosition = i;
            }
            list.add(info);
        }
        typedArray.recycle();
        if (listAdapter != null) {
            listAdapter.addData(list);
            if (mViewType == 0 && mCurrentPosition != -1) {
                //设置当前选中语言
                listAdapter.setSelectedPosition(mCurrentPosition);
            }
        }
    }

    @Override
    public void showLanguageSetSuccess() {
        // Only mode 1 reacts: the pick is saved in UserManager, MainActivity is opened and this
        // screen closes.
        if (mViewType == 1) {
            //第一次安装，设置成功,进入首页，关闭该页面
            //存储当前语言
            UserManager.getManager().setLanguageCode(languageCode);
            UserManager.getManager().setLanguage(languageName);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work when the screen goes away.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void setPresenter(LanguagePresenter presenter) {
        mPresenter = presenter;
    }
}
