/*
 * Picker callback on the calling-card screen that opens a dialog chosen by the spin count and the
 * card list.
 */
package app.card.ui;

import app.account.UserManager;
import app.ui.dialog.DialogFactory;
import app.util.MessageUtils;

import in.inno.jasmin.mvp.card.CallingCardActivity;
import in.inno.jasmin.widgets.lanvevia.LanveViaView;

public class CardLanveViaListener implements LanveViaView.OnPickerSelectedListener {

    public final CallingCardActivity activity;

    public CardLanveViaListener(CallingCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPickerSelected() {

        // Returns before any toast or dialog when the activity is already destroyed.
        if (activity.isDestroyed()) {
            return;
        }

        if (UserManager.getManager().isFemale()) {
            MessageUtils.showToast(activity.getString(2131755400));
            return;
        }

        // Zero spins with a non-empty list shows nothing. Zero spins with a null or empty list
        // offers the no-card dialog, whose confirm buys. Any other count shows the reward as text,
        // and dismissing that dialog reloads month-card info.
        if (CallingCardActivity.getSpinCount(activity) == 0) {
            if (CallingCardActivity.getCardList(activity) == null || CallingCardActivity.getCardList(activity).size() == 0)
                DialogFactory.showNoCallingCardDialog(activity, new CardRefreshCallback(this));
        } else {
            DialogFactory.showRewardDurationDialog(activity, "" + CallingCardActivity.getCardReward(activity), new CardPresenterDismissListener(this));
        }
    }
}
