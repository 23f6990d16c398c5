/*
 * Click handler that first dismisses the given AlertDialog and then passes the same clicked view
 * to the wrapped listener. The wrapped action therefore runs after dismissal has been requested.
 */
package app.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.aop.SingleClick;

public final class DismissThenClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final View.OnClickListener clickListener;

    public DismissThenClickListener(AlertDialog dialog, View.OnClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        clickListener.onClick(v);
    }
}
