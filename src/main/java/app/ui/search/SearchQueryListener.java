/*
 * Handles submit on the search box: hides the keyboard, rejects empty input with a toast, and
 * otherwise starts a first-page search through the activity's presenter.
 */
package app.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;

import app.analytics.AnalyticsManager;
import app.util.MessageUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.search.SearchActivity;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final SearchActivity activity;

    public SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Runs before the empty check, so the keyboard is toggled even when the query is
            // rejected.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        if (TextUtils.isEmpty(query)) {
            MessageUtils.showToast(activity.getString(R.string.search_empty_tips));
            // Returning false leaves the submit to the SearchView's default handling.
            return false;
        }

        SearchActivity.setKeyword(activity, query);
        activity.showLoading();
        AnalyticsManager.getInstance().onEvent("click_search_user");
        // The page is reset to 1 here, and the same page with a refresh flag of true is sent to
        // the presenter.
        activity.page = 1;
        SearchActivity.getPresenter(activity).search(true, query, 1);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone starts no search.
        return false;
    }
}
