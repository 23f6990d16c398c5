/*
 * Calls start on the WaveView each time the dialog is shown; waveView must be set before the
 * dialog first appears.
 */
package in.inno.jasmin.widgets.dialog;

import android.content.DialogInterface;

import app.aop.SingleClick;

import in.inno.jasmin.widgets.WaveView;

public final class DialogFactory$3 implements DialogInterface.OnShowListener {
    public WaveView waveView;
    @SingleClick
    @Override
    public void onShow(DialogInterface dialog) {
        waveView.start();
    }
}
