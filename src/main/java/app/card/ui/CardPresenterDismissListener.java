/*
 * Does the same reload as CardPresenterDialogDismissListener, but reaches the activity through
 * CardLanveViaListener, which attaches it to its reward dialog.
 */
package app.card.ui;

import android.content.DialogInterface;

import in.inno.jasmin.mvp.card.CallingCardActivity;

public class CardPresenterDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Only this listener's activity field is read.
     */
    public final CardLanveViaListener listener;

    public CardPresenterDismissListener(CardLanveViaListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (CallingCardActivity.getLuckPresenter(listener.activity) != null)
            CallingCardActivity.getLuckPresenter(listener.activity).loadMonthCardInfo();
    }
}
