/*
 * Click handler for a dialog button that only dismisses the dialog; the which argument is ignored,
 * so every button behaves the same.
 */
package app.income.report;

import android.content.DialogInterface;

import in.inno.jasmin.mvp.me.report.ReportActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    public final ReportActivity activity;

    public DialogDismissListener(ReportActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
