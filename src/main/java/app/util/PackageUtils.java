/*
 * Wraps PackageManager queries about installed apps and manifest meta-data, and opens an app's
 * store page. isPackageInstalled reuses isInstalledWithVersion with -1 so the version check is
 * skipped. getAppMetaString reads meta-data of the calling app itself through getAppMetaData.
 * Lookups that fail are caught and reported as false, null or an empty string rather than thrown.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class PackageUtils {
    /**
     * 应用程序是否已安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 如已安装返回true。否则返回false
     */
    public static boolean isInstalledWithVersion(Context context, String packageName, int version) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            int flags = PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES;
            // A package that is not installed throws NameNotFoundException, caught below as false;
            // only versionCode is read from the result.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, flags);
            // A negative version turns off the check so any installed version passes; with version
            // 5, versionCode 4 gives false and 5 gives true.
            return version < 0 || packageInfo.versionCode >= version;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取指定应用的Meta Data
     *
     * @param context 上下文对象
     * @return Meta Data
     */
    public static Bundle getAppMetaData(Context context, String packageName) {
        if (context == null) {
            return null;
        }
        ApplicationInfo appInfo = null;
        try {
            // A null or unknown packageName throws here, leaving appInfo null so the method
            // returns null.
            appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appInfo != null && appInfo.metaData != null) {
            return appInfo.metaData;
        }
        return null;
    }

    /**
     * get meta data (string)
     *
     * @param context   current context
     * @param metaDatas meta datas in AndroidManifest.xml
     */
    public static String getAppMetaString(Context context, String metaDatas) {
        // context is dereferenced here, so a null context throws NullPointerException instead of
        // reaching the null check in getAppMetaData.
        Bundle bundle = getAppMetaData(context, context.getPackageName());
        if (bundle != null && bundle.containsKey(metaDatas)) {
            // Concatenation turns any stored type into text, so an integer value 3 becomes "3" and
            // a key mapped to null becomes "null".
            return "" + bundle.get(metaDatas);
        }
        return "";
    }

    /**
     * @apiNote check package is installed ?
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        return isInstalledWithVersion(context, packageName, -1);
    }

    /**
     * @apiNote open google play app page
     */
    public static boolean openInMarket(Context context, @NonNull String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Needed because context may not be an Activity, and starting an activity from another
            // context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The intent is pinned to com.android.vending only when that package is installed;
            // otherwise any app handling market URIs may open it.
            if (isPackageInstalled(context, "com.android.vending")) {
                intent.setPackage("com.android.vending");
            }
            // If nothing handles the URI, ActivityNotFoundException is thrown and caught below,
            // giving false.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
