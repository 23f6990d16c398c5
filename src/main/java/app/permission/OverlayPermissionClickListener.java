/*
 * Positive button of the overlay dialog: dismisses the dialog, then starts an overlay permission
 * request with request code 1000. The context must be an Activity, because it is cast to one.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import app.util.OverlayPermissionRequester;

public final class OverlayPermissionClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public OverlayPermissionClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new OverlayPermissionRequester((Activity) context).start(1000);
    }
}
