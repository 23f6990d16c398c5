/*
 * When a dialog tied to a matched host is dismissed, it sends a function-scene message with that
 * host's aid through ImManager, unless the activity's suggestion flag is set.
 */
package app.quickmatch.ui;

import android.content.DialogInterface;

import app.im.ImManager;

import in.inno.jasmin.model.response.MatchHostResponse;
import in.inno.jasmin.mvp.video.match.an.AnQuickMatchActivity;

public class MatchDismissListener implements DialogInterface.OnDismissListener {
    public final AnQuickMatchActivity activity;
    public final MatchHostResponse hostResponse;

    public MatchDismissListener(AnQuickMatchActivity activity, MatchHostResponse hostResponse) {
        this.activity = activity;
        this.hostResponse = hostResponse;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // MatchSuccessChoiceListener.onChoice writes this flag and sets it to true only when the
        // user chose to call, so a dismissal after that choice sends nothing.
        if (!AnQuickMatchActivity.isSuggestionShown(activity)) {
            ImManager.getInstance().sendFuncScene(1, hostResponse.aid);
        }
    }
}
