/*
 * Passes the activity fixed at construction to owner.onDialogClicked whenever its dialog reports a
 * click, whatever the dialog and button.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

public final class BackDialogListener implements DialogInterface.OnClickListener {
	public final Activity activity;
    public final ActivityDialogHelper owner;

	public BackDialogListener(ActivityDialogHelper owner, Activity activity) {
        this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		owner.onDialogClicked(activity);
	}
}
