/*
 * Static helpers for runtime and overlay permissions and for file URIs. Two methods return
 * uncancelable AlertDialog builders for the caller to show: one leads to the overlay permission
 * request, the other to the app's permission settings. Permission requests go through
 * AndPermission with the callback adapters, which drop results once the activity is destroyed.
 * canDrawOverlays checks overlay permission in one of three ways depending on the API level.
 * getUriForFile turns a path or file into a content URI on newer releases.
 */
package app.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.overlay.OverlayRequest;

import in.inno.jasmin.R;
import in.inno.jasmin.core.App;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PermissionUtils {

    /**
     * The dialog is uncancelable, so the user must choose Settings or Cancel. The context must be
     * an Activity, because the positive button casts it.
     */
    public static AlertDialog.Builder buildOverlayDialog(Context context) {
    return new AlertDialog.Builder(context,R.style.CustomDialogStyle)
            .setCancelable(false)
            .setTitle(R.string.permission_dialog_title)
            .setMessage(R.string.permission_dialog_desc)
            .setPositiveButton(R.string.title_settings, new OverlayPermissionClickListener(context))
            .setNegativeButton(R.string.permission_dialog_cancel, new CancelClickListener());
}
    /**
     * Permission groups are passed as varargs of arrays. Granted and denied lists reach the
     * callback only while the activity is alive.
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String[]... permissions) {
        AndPermission.with(activity)
                .runtime()
                .permission(permissions)
                .f(false)
                .onGranted(new GrantedCallback(activity, callback))
                .onDenied(new DeniedCallback(activity, callback))
                .start();
    }

    /**
     * Same title and message as the overlay dialog, but Settings opens the app's permission
     * settings with requestCode.
     */
    public static AlertDialog.Builder buildSettingsDialog(Activity context, int requestCode) {
        return new AlertDialog.Builder(context,R.style.CustomDialogStyle)
                .setCancelable(false)
                .setTitle(R.string.permission_dialog_title)
                .setMessage(R.string.permission_dialog_desc)
                .setPositiveButton(R.string.title_settings, new OpenSettingsClickListener(context,requestCode))
                .setNegativeButton(R.string.permission_dialog_cancel, new DismissClickListener());
    }

    public static Uri getUriForPath(String path) {
        File file = new File(path);
        return PermissionUtils.getUriForFile(file);
    }

    /**
     * Same as getUriForFile.
     */
    public static Uri getFileUri(File file) {
        return getUriForFile(file);
    }

    public static Uri getUriForFile(File file) {
        Uri imageUri;
        // On API 20 and up, the file is exposed through FileProvider with the authority
        // "<package>.FileProvider", which the manifest must declare. Older releases get a plain
        // file URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            imageUri = FileProvider.getUriForFile(App.getInstance(),
                    App.getInstance().getPackageName() + ".FileProvider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        d.j.a.Logger.C("getImageUri ==>"+imageUri);
        return imageUri;
    }


    /**
     * Requests overlay permission. The void callbacks report results with null lists.
     */
    public static void requestPermissions(Activity activity, @NonNull PermissionCallback callback) {
        OverlayRequest permissionResponse = AndPermission.with(activity).overlay();
        permissionResponse.onGranted(new GrantedVoidCallback(activity, callback));
        permissionResponse.onDenied(new DeniedVoidCallback(activity, callback));
        permissionResponse.start();
    }



    public static  boolean canDrawOverlays(Context context) {
        boolean res = false;
        // Three paths by API level: below 23, reflection on AppOpsManager; 23 to 25,
        // Settings.canDrawOverlays; 26 and up, the app-op mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before API 23 the overlay op (24) is checked through the hidden AppOpsManager API
            try {
                Class clazz = Class.forName("android.content.Context");
                Field declaredField = clazz.getDeclaredField("APP_OPS_SERVICE");
                declaredField.setAccessible(true);
                // The field is static, so the object passed to get is ignored. A non-String value
                // makes the check return false.
                Object obj = declaredField.get(clazz);
                if (obj instanceof String) {
                    String str2 = (String) obj;
                    obj = clazz.getMethod("getSystemService", String.class).invoke(context, str2);
                    clazz = Class.forName("android.app.AppOpsManager");
                    Field declaredField2 = clazz.getDeclaredField("MODE_ALLOWED");
                    declaredField2.setAccessible(true);
                    Method checkOp = clazz.getMethod(
                            "checkOp",
                            int.class,
                            int.class,
                            String.class
                    );
                    int result = (Integer) checkOp.invoke(obj, 24, Binder.getCallingUid(), context.getPackageName());
                    // Permission is granted only when the op's mode equals MODE_ALLOWED, read by
                    // reflection from the same class.
                    res = result == declaredField2.getInt(clazz);
                } else {
                    return false;
                }
            } catch (Exception e) {
                // Any reflection failure, such as a missing method or field, counts as not
                // allowed.
                return false;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppOpsManager mgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (mgr == null) {
                    return false;
                }
                int mode = mgr.checkOpNoThrow("android:system_alert_window", Process.myUid(), context.getPackageName());
                // MODE_IGNORED also counts as permitted, besides MODE_ALLOWED. Every other mode
                // returns false.
                return mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_IGNORED;
            } else {
                return Settings.canDrawOverlays(context);
            }
        }
        return res;
    }

}
