/*
 * Searches users by keyword and shows the results in a two-column staggered grid with
 * pull-to-refresh and paged load-more. The menu's SearchView hands queries to a
 * SearchQueryListener, which reaches this activity through the static accessors to set keyword and
 * start search. The SearchPresenter built in initData is received through setPresenter and answers
 * through onUsersLoaded or onError. The page field tracks the last requested page: search resets
 * it to 1, load-more increments it before asking, and a failed load-more steps it back.
 */
package in.inno.jasmin.mvp.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.analytics.AnalyticsManager;
import app.ui.base.BaseToolbarActivity;
import app.ui.dialog.DialogFactory;
import app.ui.search.SearchAction;
import app.ui.search.SearchClickListener;
import app.ui.search.SearchItemClickListener;
import app.ui.search.SearchPresenter;
import app.ui.search.SearchQueryListener;
import app.ui.search.SearchView2;
import app.util.DeviceUtils;
import app.util.MessageUtils;
import immersive.bar.ImmersionBar;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.UserListResponse;
import in.inno.jasmin.ui.adapter.UserListAdapter;
import in.inno.jasmin.widgets.WarningView;
import in.inno.jasmin.widgets.easyrecyclerview.EasyRecyclerView;

public class SearchActivity extends BaseToolbarActivity implements SearchView2 {
    public EasyRecyclerView recyclerView;
    public WarningView warningView;
    public UserListAdapter mAdapter;
    public SearchAction mPresenter;
    /**
     * Last page requested; 1 means only the first page has been asked for.
     */
    public int page = 1;
    public SearchView mSearchView;
    public SearchView.SearchAutoComplete searchText;
    public String keyword;
    public DialogFragment loadingDialog;

    public SearchActivity() {
    }

    public static void startActivity(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        context.startActivity(starter);

    }

    /**
     * Exceptions here, such as the views still being null before the menu is built, are caught and
     * printed.
     */
    public void clearSearchFocus() {
        try {
            searchText.setText("");
            mSearchView.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static accessors let the separate listener classes reach this activity's fields and
     * its search step.
     */
    public static WarningView getWarningView(SearchActivity activity) {
        return activity.warningView;
    }

    public static UserListAdapter getUserListAdapter(SearchActivity activity) {
        return activity.mAdapter;
    }

    public static SearchAction getPresenter(SearchActivity activity) {
        return activity.mPresenter;
    }

    public static void setKeyword(SearchActivity activity, String keyword) {
        activity.keyword = keyword;
    }

    public static void triggerSearch(SearchActivity activity) {
        activity.search();
    }

    public final void setupQueryListener() {
        mSearchView.setOnQueryTextListener(new SearchQueryListener(this));
    }


    /**
     * loadingDialog stays null until showLoading runs, hence the check; the warning view is hidden
     * on every finish, whether the load succeeded or failed.
     */
    public void hideLoading() {
        warningView.hideWarning();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        loadingDialog = DialogFactory.showSimpleDialog(this);
    }

    /**
     * An empty or null keyword does nothing, so a pull-to-refresh with no query is ignored;
     * otherwise the list restarts from page 1 with refresh true so the results replace what is
     * shown.
     */
    public final void search() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        page = 1;
        mPresenter.search(true, keyword, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        ImmersionBar.FullBarConfig bar = ImmersionBar.fullBarConfig();
        bar.setStatusBarColor(getResources().getColor(R.color.black));
        bar.setNavBarEnabled(false);
        bar.into(this).apply();


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recyclerView);
        warningView = findViewById(R.id.warningView);
        // Without the warning view, setup stops here and no adapter or listeners are attached.
        if (warningView == null) {
            return;
        }
        warningView.setActionListener(new SearchClickListener(this));

        recyclerView.setRefreshListener(() -> search());

        mAdapter = new UserListAdapter();
        mAdapter.setOnItemClickListener(new SearchItemClickListener(this));
        // Advances page before the request so the presenter gets the next page; onError steps it
        // back if the request fails.
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            mPresenter.search(false, keyword, page);
        }, recyclerView.getRecyclerView());

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        // A back press while the search field has focus only clears the query and focus; a later
        // press leaves the screen.
        if (mSearchView.hasFocus()) {
            clearSearchFocus();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu, this adds items to the action bar if it is present.
        getMenuInflater()
            .inflate(R.menu.menu_search_mvp, menu);

        mSearchView = (SearchView) menu.findItem(R.id.action_search)
            .getActionView();
        searchText = (SearchView.SearchAutoComplete) mSearchView
            .findViewById(R.id.search_src_text);

        mSearchView.setQueryHint(getString(R.string.search_user_hint));
        searchText.setHintTextColor(Color.WHITE);
        searchText.setBackgroundResource(R.drawable.white_search_bg);
        // Expands the action view at once so the field is open when the screen appears; text
        // direction is right-to-left when the Arabic check passes.
        mSearchView.onActionViewExpanded();
        searchText.setTextDirection(DeviceUtils.isArabic() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);

        mSearchView.findViewById(R.id.search_plate).setBackground(null);

        mSearchView.setIconified(false);
        mSearchView.setIconifiedByDefault(true);
        ((ImageView) mSearchView.findViewById(R.id.search_mag_icon)).setImageResource(R.drawable.ic_search);

        setupQueryListener();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * refresh replaces the adapter data and logs a success event, otherwise the page is appended;
     * nextPage false ends and disables load-more, true re-enables it, and an empty combined list
     * shows the no-match message.
     */
    @Override
    public void onUsersLoaded(boolean refresh, UserListResponse response) {
        hideLoading();
        if (refresh) {
            mAdapter.setNewData(response.list);
            AnalyticsManager.getInstance().onEvent("search_user_suc");
        } else {
            mAdapter.addData(response.list);
        }
        if (!response.nextPage) {
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
        if (mAdapter.getData().size() == 0) {
            warningView.showMessage(R.drawable.ic_search_empty, R.string.no_match_search_result);
        }
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        // A failed load-more gives its page back so the next attempt asks for the same page.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
        // Only a non-empty message is toasted, while the failure event is logged every time.
        if (!TextUtils.isEmpty(msg)) {
            MessageUtils.showToast(msg);
        }
        AnalyticsManager.getInstance().onEvent("search_user_fail");
    }

    /**
     * The presenter is created with this view and not kept here; mPresenter is filled only when
     * setPresenter is called.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        new SearchPresenter(this);
    }

    @Override
    public void setPresenter(SearchAction presenter) {
        mPresenter = presenter;
    }
}
