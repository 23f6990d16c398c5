/*
 * Confirm callback for the no-card dialog opened by CardLanveViaListener; confirming runs
 * triggerBuy, the same action as tapping a card item.
 */
package app.card.ui;

import app.ui.dialog.DialogFactory;

import in.inno.jasmin.mvp.card.CallingCardActivity;

public class CardRefreshCallback implements DialogFactory.ConfirmCallback {

    public final CardLanveViaListener listener;

    public CardRefreshCallback(CardLanveViaListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        CallingCardActivity.triggerBuy(listener.activity);
    }
}
