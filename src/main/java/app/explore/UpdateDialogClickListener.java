/*
 * Dialog button listener that passes its stored UpdateBean to MainActivity.openUpdate for any
 * button, ignoring the dialog and the button index.
 */
package app.explore;

import android.content.DialogInterface;

import in.inno.jasmin.model.UpdateInfo;
import in.inno.jasmin.mvp.main.MainActivity;

public class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final private MainActivity activity;
    final private UpdateInfo.UpdateBean bean;

    public UpdateDialogClickListener(MainActivity activity, UpdateInfo.UpdateBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.openUpdate(bean);
    }
}
