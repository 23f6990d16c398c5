/*
 * Handles a click on the quick match banner. It copies the fragment's header avatar URLs into its
 * quick match list and logs a gender-tagged analytics event. Female users who have not accepted
 * talk are sent to MainActivity at position 3 with a message, and every other user starts quick
 * match with the copied list.
 */
package app.explore;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsManager;
import app.account.UserManager;
import app.util.MessageUtils;

import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.mvp.main.MainActivity;

public class QuickMatchClickListener implements View.OnClickListener {

    final private ExploreFragment fragment;

    public QuickMatchClickListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Clearing first stops entries from earlier clicks from building up in the reused list.
        ExploreFragment.getQuickMatchData(fragment).clear();
        ExploreFragment.getQuickMatchData(fragment).addAll(ExploreFragment.getHeadAvatarUrls(fragment));
        AnalyticsManager.getInstance().onEvent("quick_match_banner_click_"+(UserManager.getManager().isFemale()?"au":"an"));
        Logger.C("data size="+ExploreFragment.getQuickMatchData(fragment).size());
        if (UserManager.getManager().isFemale()&& !UserManager.getManager().isAcceptTalk()) {
            Intent intent = new Intent(fragment.getContext(), MainActivity.class);
            intent.putExtra("position",3);
            fragment.startActivity(intent);
            MessageUtils.postMessageById(R.string.wallet_auth_dialog_message);
            return;
        }
        LoginManager.getInstance().quickMatch(fragment.getActivity(),ExploreFragment.getQuickMatchData(fragment));
    }
}
