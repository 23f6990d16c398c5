/*
 * Handles the two-way choice offered once a host is matched. Confirming builds a call message for
 * that host and opens the calling-wait screen. Declining cancels the current match and toggles
 * matching again. In both cases the choice is first stored on the activity, where
 * MatchDismissListener reads it when the dialog closes.
 */
package app.quickmatch.ui;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.ui.dialog.DialogFactory;

import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.model.response.MatchHostResponse;
import in.inno.jasmin.mvp.video.match.an.AnQuickMatchActivity;
import in.inno.jasmin.mvp.video.waiting.CallingWaitActivity;

public class MatchSuccessChoiceListener implements DialogFactory.ChoiceListener {

    public final AnQuickMatchActivity activity;
    public final MatchHostResponse hostResponse;

    public MatchSuccessChoiceListener(AnQuickMatchActivity activity, MatchHostResponse hostResponse) {
        this.activity = activity;
        this.hostResponse = hostResponse;
    }

    @Override
    public void onChoice(boolean confirm) {
        AnQuickMatchActivity.setSuggestionShown(activity, confirm);
        if (confirm) {
            AnalyticsManager.getInstance().onEvent("match_success_call_click");
            VChatMsg roomInfoSelf = new VChatMsg();
            roomInfoSelf.aid = hostResponse.aid;
            roomInfoSelf.name = hostResponse.name;
            roomInfoSelf.type = 0;
            roomInfoSelf.fromType = 1;
            roomInfoSelf.isSelfCaller = true;
            roomInfoSelf.gender = 2;
            roomInfoSelf.fromRecommend = true;
            // Subtracts the value UserManager holds from the local wall-clock time: a current time
            // of 1,000,000 ms and a stored value of 250 give 999,750.
            roomInfoSelf.timestamp = System.currentTimeMillis() - UserManager.getManager().getTimestamp();
            CallingWaitActivity.startCallWait(activity, roomInfoSelf, false);
        } else {
            AnalyticsManager.getInstance().onEvent("match_success_match_new_click");
            // The server is asked to stop only if a host was matched and roomId is non-empty.
            activity.mPresenter.cancelMatch();
            AnQuickMatchActivity.toggleMatching(activity);
        }
    }
}
