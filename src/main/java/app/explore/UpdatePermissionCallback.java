/*
 * Permission result for an app update: when granted it starts downloading the given update through
 * a new download controller; when denied it shows an overlay dialog whose only button, cancel,
 * finishes the activity through FinishActivityListener.
 */
package app.explore;

import app.download.DownloadController;
import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import in.inno.jasmin.model.UpdateInfo;
import in.inno.jasmin.mvp.main.MainActivity;

import java.util.List;

import tv.danmaku.ijk.media.exo.R;

public class UpdatePermissionCallback implements PermissionCallback {
    public final MainActivity mainActivity;
    public final UpdateInfo.UpdateBean updateBean;

    public UpdatePermissionCallback(MainActivity mainActivity, UpdateInfo.UpdateBean updateBean) {
        this.mainActivity = mainActivity;
        this.updateBean = updateBean;
    }

    @Override
    public void onDenied(List<String> permissions) {
        // The message is a string resource formatted with the app name as its one argument.
        PermissionUtils.buildOverlayDialog(mainActivity).setMessage(mainActivity.getString(2131755581,
                mainActivity.getString(R.string.app_name)))
            .setNegativeButton(mainActivity.getResources().getString(android.R.string.cancel), new FinishActivityListener(this))
            .show();
    }

    @Override
    public void onGranted(List<String> permissions) {
        new DownloadController().download(mainActivity, updateBean);
    }
}
