/*
 * Handles a dialog click by handing the stored activity to owner.onDialogClicked. It does nothing
 * else and ignores the dialog and which values.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
	public final Activity activity;
    public final ActivityDialogHelper owner;

	public ConfirmDialogListener(ActivityDialogHelper owner, Activity activity) {
		this.owner = owner;
        this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		owner.onDialogClicked(activity);
	}
}
