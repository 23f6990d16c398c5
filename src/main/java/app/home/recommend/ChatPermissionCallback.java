/*
 * Answers the permission request made for the recommend dialog activity. When permission is
 * granted, the activity finishes with result code 101. When it is denied, an analytics event is
 * logged and the dialog from PermissionUtils.buildOverlayDialog is shown, and the activity stays
 * open.
 */
package app.home.recommend;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsManager;
import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import in.inno.jasmin.mvp.home.recommend.AuRecommendDialogActivity;

import java.util.List;

import tv.danmaku.ijk.media.exo.R;

public class ChatPermissionCallback implements PermissionCallback {
    public final AuRecommendDialogActivity activity;

    public ChatPermissionCallback(AuRecommendDialogActivity activity) {
        this.activity = activity;
    }

    @Override // app.permission.PermissionCallback
    public void onGranted(@NonNull List<String> list) {
        this.activity.setResult(101);
        this.activity.finish();
    }

    @Override // app.permission.PermissionCallback
    public void onDenied(@NonNull List<String> list) {
        AnalyticsManager.getInstance().onEvent("au_chat_permission_failed_");
        // The message string resource is formatted with the app name as its only argument.
        PermissionUtils.buildOverlayDialog(this.activity).setMessage(this.activity.getString(2131755565, new Object[]{this.activity.getString(R.string.app_name)})).show();
    }
}
