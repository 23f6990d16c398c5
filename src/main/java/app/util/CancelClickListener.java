/*
 * Dialog button handler that keeps a helper and an activity and, on any click, passes that
 * activity to the helper's onDialogButtonClick.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final ActivityDialogHelper dialogHelper;
    public final Activity activity;

    public CancelClickListener(final ActivityDialogHelper dialogHelper,
                               final Activity activity) {
        this.dialogHelper = dialogHelper;
        this.activity = activity;
    }

    /**
     * The dialog and the button index are ignored.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialogHelper.onDialogButtonClick(activity);
    }
}
