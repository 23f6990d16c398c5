/*
 * Dismisses the dialog on a button click and, only when finishOnDismiss is true, then finishes the
 * stored FragmentActivity, so the dialog closes before its activity does.
 */
package in.inno.jasmin.widgets.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.aop.SingleClick;

public final class DialogFactory$30 implements DialogInterface.OnClickListener {
    public FragmentActivity val$context;
    public boolean finishOnDismiss;
    @SingleClick
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (finishOnDismiss) {
            val$context.finish();
        }
    }
}
