/*
 * Dismiss listener that reloads month-card info through the activity's presenter when a dialog
 * closes.
 */
package app.card.ui;

import android.content.DialogInterface;

import in.inno.jasmin.mvp.card.CallingCardActivity;

public class CardPresenterDialogDismissListener implements DialogInterface.OnDismissListener {

    public final CallingCardActivity activity;

    public CardPresenterDialogDismissListener(CallingCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Without a presenter, closing the dialog has no effect.
        if (CallingCardActivity.getLuckPresenter(activity) != null) {
            CallingCardActivity.getLuckPresenter(activity).loadMonthCardInfo();
        }
    }
}
