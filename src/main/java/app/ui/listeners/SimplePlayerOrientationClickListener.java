/*
 * Forwards a click on the player's orientation control to the activity's orientationUtils, which
 * decides how to resolve the screen orientation.
 */
package app.ui.listeners;

import android.view.View;

import in.inno.jasmin.ui.act.SimplePlayerActivity;

public class SimplePlayerOrientationClickListener
    implements View.OnClickListener {

    public final SimplePlayerActivity activity;

    public SimplePlayerOrientationClickListener(
        SimplePlayerActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.orientationUtils.resolveByClick();
    }
}
