/*
 * Dialog button handler that finishes the activity held by the given permission callback, reaching
 * it through that callback's public field.
 */
package app.explore;

import android.content.DialogInterface;

public class FinishActivityListener implements DialogInterface.OnClickListener {
    public final UpdatePermissionCallback callback;

    public FinishActivityListener(UpdatePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.mainActivity.finish();
    }
}
