/*
 * Callback for a permission request made by the home page activity. On denial it shows the dialog
 * built by PermissionUtils.buildOverlayDialog, with a message that includes the app name. On grant
 * it opens a system chooser for picking a video file.
 */
package app.home;

import android.content.Intent;

import androidx.annotation.NonNull;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.home.HomePageActivity;

import java.util.List;

public class HomePermissionCallback implements PermissionCallback
{
    public final HomePageActivity homePageActivity;

    public HomePermissionCallback(HomePageActivity homePageActivity)
    {
        this.homePageActivity = homePageActivity;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions)
    {
        PermissionUtils.buildOverlayDialog(homePageActivity).setMessage(homePageActivity.getString(R.string.permission_error_system_alert_window, homePageActivity.getString(tv.danmaku.ijk.media.exo.R.string.app_name))).show();
    }

    @Override
    public void onGranted(@NonNull List<String> permissions)
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The picked file is delivered to the activity's onActivityResult under request code
        // 10000.
        homePageActivity.startActivityForResult(Intent.createChooser(intent, homePageActivity.getString(R.string.file_selection)), 10000);
    }
}
