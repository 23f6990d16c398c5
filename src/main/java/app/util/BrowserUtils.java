package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsService;

import java.util.List;

/**
 * Finds the browser that opens the pay pages as a Custom Tab. The user's default browser wins
 * when it supports Custom Tabs; otherwise the first installed browser that does. Null when no
 * browser supports them, and the callers then show a message instead of opening a page.
 */
public class BrowserUtils {

    public static String getCustomTabsPackage(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));

        ResolveInfo defaultInfo = pm.resolveActivity(viewIntent, 0);
        String defaultPackage = defaultInfo != null && defaultInfo.activityInfo != null
                ? defaultInfo.activityInfo.packageName : null;

        List<ResolveInfo> browsers = pm.queryIntentActivities(viewIntent, 0);
        String firstSupporting = null;
        if (browsers != null) {
            for (ResolveInfo info : browsers) {
                if (info.activityInfo == null) {
                    continue;
                }
                String packageName = info.activityInfo.packageName;
                if (!supportsCustomTabs(pm, packageName)) {
                    continue;
                }
                if (packageName.equals(defaultPackage)) {
                    return packageName;
                }
                if (firstSupporting == null) {
                    firstSupporting = packageName;
                }
            }
        }
        return firstSupporting;
    }

    /**
     * Same result as getCustomTabsPackage.
     */
    public static String getBrowserPackage(Context context) {
        return getCustomTabsPackage(context);
    }

    /**
     * Same result as getCustomTabsPackage.
     */
    public static String getDefaultBrowserPackage(Context context) {
        return getCustomTabsPackage(context);
    }

    /**
     * A browser supports Custom Tabs when it has a service for the Custom Tabs connection action.
     */
    public static boolean supportsCustomTabs(PackageManager pm, String packageName) {
        Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        serviceIntent.setPackage(packageName);
        return pm.resolveService(serviceIntent, 0) != null;
    }
}
