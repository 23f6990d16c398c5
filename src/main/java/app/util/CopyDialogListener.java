/*
 * A dialog click handler that ignores the dialog and the button, and always passes its stored
 * activity to owner.onDialogClicked.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

public final class CopyDialogListener implements DialogInterface.OnClickListener {
	public final Activity activity;
    public final ActivityDialogHelper owner;

	public CopyDialogListener(ActivityDialogHelper owner, Activity activity) {
        this.owner = owner;
		this.activity = activity;
	}

	/**
	 * Both fields are final, so every click forwards the same activity.
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		owner.onDialogClicked(activity);
	}
}
