/*
 * On each click, calls owner.onDialogClicked with the activity given to the constructor. Which
 * button fired, and on which dialog, is not passed on.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
	public final Activity activity;
    public final ActivityDialogHelper owner;

	public CancelDialogListener(ActivityDialogHelper owner, Activity activity) {
		this.owner = owner;
        this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		owner.onDialogClicked(activity);
	}
}
