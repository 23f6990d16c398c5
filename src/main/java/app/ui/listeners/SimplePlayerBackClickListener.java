/*
 * Makes a click on the player's back control behave like the system back action by calling the
 * activity's onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import in.inno.jasmin.ui.act.SimplePlayerActivity;

public class SimplePlayerBackClickListener
    implements View.OnClickListener {

    public final SimplePlayerActivity activity;

    public SimplePlayerBackClickListener(
        SimplePlayerActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
