/*
 * Sends analytics events and purchases to Firebase Analytics, and tags the device with user
 * properties once, at construction. The constructor records the app version, locale, memory size
 * in whole GB, a bucketed count of user-installed apps and the model. It also records a saved
 * media source when one exists, and the user ID and gender when a session is active. Every event
 * logged through the tracker methods carries the version code plus any string parameters.
 * Purchases are logged through a static method that gets its own Firebase instance from the
 * context.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.account.UserManager;
import app.util.ChannelUtils;
import app.util.DeviceUtils;
import app.util.PrefsUtils;

import in.inno.jasmin.core.App;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class FirebaseTracker implements AnalyticsTracker {

    public FirebaseAnalytics firebaseAnalytics;


    public FirebaseTracker(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        firebaseAnalytics.setUserProperty("user_versionCode", "" + DeviceUtils.versionCode);
        firebaseAnalytics.setUserProperty("user_versionName", DeviceUtils.versionName);
        firebaseAnalytics.setUserProperty("user_language", DeviceUtils.getLanguage());
        firebaseAnalytics.setUserProperty("user_country", DeviceUtils.getCountryCode());
        // A value of -1 here means /proc/meminfo could not be read.
        firebaseAnalytics.setUserProperty("user_merm", String.valueOf(getTotalMemoryGb()));
        // Apps are bucketed in tens: 0 to 9 non-system apps give 1, and 37 give 4 (37 / 10 + 1).
        firebaseAnalytics.setUserProperty("user_countap", String.valueOf(getUserAppCount() / 10 + 1));
        firebaseAnalytics.setUserProperty("user_model", Build.MODEL);

        if (!TextUtils.isEmpty(getMediaSource())) {
            firebaseAnalytics.setUserProperty("user_media", getMediaSource());
        }

        // User identity is set only if a session exists when the tracker is constructed. Nothing
        // in this class updates it after a later login.
        if (UserManager.getManager().hasSession()) {
            firebaseAnalytics.setUserId(UserManager.getManager().getUserId());
            firebaseAnalytics.setUserProperty("user_type", String.valueOf(UserManager.getManager().getGender()));
        }
    }

    public final String getMediaSource() {
        // Returns an empty string when nothing was stored, and the constructor treats that as
        // absent.
        String mediaSource = PrefsUtils.getString3("media_source_key", "");
        return mediaSource;
    }

    @Override
    public void onEvent(String eventId) {
        // Null parameters still produce an event, carrying only the versionCode entry.
        logEvent2(eventId, null);
    }

    @Override
    public void logEvent2(String eventId, Map<String, String> paramsMap) {
        Bundle bundle = new Bundle();
        // versionCode goes in first, so a caller parameter with the same key replaces it with a
        // string value.
        bundle.putInt("versionCode", DeviceUtils.versionCode);

        if (paramsMap != null && !paramsMap.isEmpty()) {
            for (String key : paramsMap.keySet()) {
                bundle.putString(key, paramsMap.get(key));
            }
        }
        firebaseAnalytics.logEvent(eventId, bundle);
    }

    public static int getUserAppCount() {
        PackageManager pm = App.getInstance().getPackageManager();
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        int count = 0;
        for (PackageInfo info : packageInfoList) {
            // Counts only packages not flagged as system apps.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                count++;
            }
        }
        return count;
    }

    // Total memory in GB, read from the MemTotal line of /proc/meminfo
    public static long getTotalMemoryGb() {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader("/proc/meminfo");
            bufferedReader = new BufferedReader(fileReader);
            String load = bufferedReader.readLine();
            String[] split = load.split("\\s+");
            // The second whitespace-separated token is the size in kB. Dividing by 1024 twice
            // gives GB, truncated: 3900000 kB becomes 3808, then 3.
            long result = Long.valueOf(split[1]) / 1024 / 1024;
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException ex) {
            ex.printStackTrace();
            return -1;
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException exx) {
                    exx.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException exxx) {
                    exxx.printStackTrace();
                }
            }
        }
    }

    public static void trackPurchase(Context context, boolean fistPurchase, String currencyCode, String amount) {
        Bundle eventValue = new Bundle();
        try {
            eventValue.putString(AFInAppEventParameterName.CURRENCY, currencyCode);
            eventValue.putString(AFInAppEventParameterName.REVENUE, amount);
            // Unlike the AppsFlyer purchase, the Firebase purchase also carries the channel, under
            // media_source_key.
            eventValue.putString("media_source_key", ChannelUtils.getChannel(context));
        } catch (Throwable throwable) {

        }
        // Repeat purchases are logged as app_purchase_again, a different name from AppsFlyer's
        // af_purchase_again.
        String eventName = fistPurchase ? AFInAppEventType.PURCHASE : "app_purchase_again";
        FirebaseAnalytics.getInstance(context).logEvent(eventName, eventValue);
    }

}
