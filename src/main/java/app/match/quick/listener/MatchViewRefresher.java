/*
 * Runnable that refreshes the radar view: it sets the current user's head image in the centre and
 * passes the activity's match data to the radar when any is held.
 */
package app.match.quick.listener;

import app.account.UserManager;

import in.inno.jasmin.mvp.video.match.au.AuQuickMatchActivity;

public class MatchViewRefresher implements Runnable {

    public final AuQuickMatchActivity activity;

    public MatchViewRefresher(AuQuickMatchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.radarView.setCenterImage(UserManager.getManager().getHeadUrl());
        // When no data is held, setData is skipped and the radar keeps what it showed before.
        if (AuQuickMatchActivity.getData(activity) != null) {
            activity.radarView.setData(AuQuickMatchActivity.getData(activity));
        }
    }
}
