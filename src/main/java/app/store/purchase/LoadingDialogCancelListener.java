/*
 * Dialog button handler that dismisses the activity's pay dialog, fetched from StoreActivity. It
 * does so whichever dialog or button delivered the click.
 */
package app.store.purchase;

import android.content.DialogInterface;

import in.inno.jasmin.mvp.store.StoreActivity;

public class LoadingDialogCancelListener implements DialogInterface.OnClickListener {

    public final StoreActivity activity;

    public LoadingDialogCancelListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StoreActivity.getPayDialog(activity).dismiss();
    }
}
