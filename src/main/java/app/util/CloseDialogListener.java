/*
 * Forwards any click on its dialog to owner.onDialogClicked with the activity captured at
 * construction. The dialog and which arguments go unused.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
	public final Activity activity;
    public final ActivityDialogHelper owner;

	public CloseDialogListener(ActivityDialogHelper owner, Activity activity) {
		this.owner = owner;
        this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		owner.onDialogClicked(activity);
	}
}
