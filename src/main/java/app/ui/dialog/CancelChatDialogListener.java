/*
 * Click handler that logs the chat-start confirmation dialog's cancel event and then dismisses
 * that dialog. onClick carries the app's SingleClick annotation.
 */
package app.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.aop.SingleClick;
import app.analytics.AnalyticsManager;

public final class CancelChatDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public CancelChatDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        AnalyticsManager.getInstance().onEvent("chat_start_cancel_confirm_dialog_cancel");
        dialog.dismiss();
    }
}
