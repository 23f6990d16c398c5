/*
 * Click handler that dismisses the AlertDialog and then opens the gift-list dialog through
 * DialogFactory, passing the mGiftSystemBeans of the stored PrizeWheelResponse.
 */
package app.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import in.inno.jasmin.model.response.PrizeWheelResponse;

public final class PrizeWheelClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final FragmentActivity context;
    public final PrizeWheelResponse response;

    public PrizeWheelClickListener(AlertDialog dialog, FragmentActivity context,
                            PrizeWheelResponse response) {
        this.dialog = dialog;
        this.context = context;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // mGiftSystemBeans is read at click time, so any change made to the response after
        // construction is seen here.
        DialogFactory.showGiftListDialog(context, response.mGiftSystemBeans);
    }
}
