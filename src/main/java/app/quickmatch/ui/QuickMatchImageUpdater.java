/*
 * Refreshes the activity's radar view. It sets the current user's head image URL as the centre
 * image and, when the activity has data, passes that data to the radar as well.
 */
package app.quickmatch.ui;

import app.account.UserManager;

import in.inno.jasmin.mvp.video.match.an.AnQuickMatchActivity;

public class QuickMatchImageUpdater implements Runnable {

    public final AnQuickMatchActivity activity;

    public QuickMatchImageUpdater(AnQuickMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.radarView.setCenterImage(UserManager.getManager().getHeadUrl());
        if (AnQuickMatchActivity.getData(activity) != null) {
            activity.radarView.setData(AnQuickMatchActivity.getData(activity));
        }
    }
}
