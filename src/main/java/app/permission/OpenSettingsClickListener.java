/*
 * Positive button of the settings dialog: opens the app's permission settings through
 * AndPermission, started with the given requestCode. The dialog is not dismissed here, and nothing
 * happens after the activity is destroyed.
 */
package app.permission;

import android.app.Activity;
import android.content.DialogInterface;

import com.yanzhenjie.permission.AndPermission;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    public final Activity context;
    public final int requestCode;

    public OpenSettingsClickListener(Activity context, int  requestCode) {
        this.context = context;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!context.isDestroyed()) {
            AndPermission.with(context).runtime().setting().start(requestCode);
        }
    }
}
