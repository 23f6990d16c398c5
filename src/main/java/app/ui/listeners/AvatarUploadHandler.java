/*
 * Turns messages posted to the upload activity's handler into a result for the caller, then closes
 * that activity. When what is 273, it sets RESULT_OK and returns the photo url from msg.obj under
 * the "photo_url" extra. When what is 546, it returns the activity's current result code with no
 * data.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.util.MessageUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.ui.act.AvatarUploadActivity;

public class AvatarUploadHandler extends Handler {

    public final AvatarUploadActivity activity;

    public AvatarUploadHandler(AvatarUploadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 273: // result carries the uploaded photo url
                MessageUtils.showToastById(
                    R.string.avatar_upload_progress_msg
                );
                // The code is stored on the activity before setResult reads it back, so both
                // places hold RESULT_OK.
                AvatarUploadActivity.setResultCode(activity, Activity.RESULT_OK);
                Intent intent = new Intent();
                intent.putExtra("photo_url", (String) msg.obj);
                activity.setResult(AvatarUploadActivity.getResultCode(activity), intent);
                break;

            case 546:
                MessageUtils.showToastById(
                    R.string.avatar_upload_failed_msg
                );
                activity.setResult(AvatarUploadActivity.getResultCode(activity));
                break;

            default:
                break;
        }
        // This runs after every message, including unmatched what values, so the activity closes
        // even when no result was set here.
        activity.finish();
    }
}
