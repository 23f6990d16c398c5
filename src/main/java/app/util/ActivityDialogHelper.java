package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import in.inno.jasmin.R;
import in.inno.jasmin.core.App;

/**
 * Dialog steps that send the user to this app's page in the system settings. When the system has
 * no such page, only a hint is shown.
 */
public class ActivityDialogHelper {

    public static Intent createSettingsIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", App.getInstance().getPackageName(), null));
        return intent;
    }

    /**
     * True when no activity can show this app's settings page, so callers show the hint instead of
     * offering to open it.
     */
    public static boolean isSupport() {
        return createSettingsIntent().resolveActivity(App.getInstance().getPackageManager()) == null;
    }

    /**
     * Opens this app's settings page. A null activity (detached fragment) does nothing.
     */
    public static void openSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(createSettingsIntent());
        } catch (Exception e) {
            e.printStackTrace();
            showSupportHint(activity, "");
        }
    }

    /**
     * Shows msg as a toast; an empty msg shows the permission hint text.
     */
    public static void showSupportHint(Activity activity, String msg) {
        if (activity == null) {
            return;
        }
        String text = TextUtils.isEmpty(msg) ? activity.getString(R.string.permission_dialog_desc) : msg;
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Button handlers of the settings dialogs: each click leads to the settings page.
     */
    public void onDialogClicked(Activity activity) {
        openSettings(activity);
    }

    public void onDialogButtonClick(Activity activity) {
        openSettings(activity);
    }
}
