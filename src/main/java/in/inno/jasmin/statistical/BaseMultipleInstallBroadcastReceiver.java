/*
 * Receives install broadcasts that carry a referrer query string, stores the raw string encrypted
 * in preferences, and splits it into an ordered attribution map. onReceive passes every intent to
 * processIntent. processIntent acts only when no shouldMonitor extra is present and a referrer
 * extra is. parseReferrer then renames a few short keys, adds an install time and a default
 * status, and writes four of the resulting values to preferences. processIntent ignores the
 * returned map, so when called from a broadcast the preference writes are the only lasting effect.
 */
package in.inno.jasmin.statistical;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import d.j.a.Logger;

import app.util.DesCipher;
import app.util.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class BaseMultipleInstallBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        processIntent(context, intent);
    }

    /**
     * An intent carrying any shouldMonitor value, even an empty one, is skipped entirely;
     * TestIntegrationMode is only logged and does not change the parsing.
     */
    public void processIntent(Context context, Intent intent) {
        String shouldMonitor = intent.getStringExtra("shouldMonitor");
        Logger.d("AppsFlyerTest", "shouldMonitor=" + shouldMonitor);
        if (shouldMonitor == null) {
            String referrer = intent.getStringExtra("referrer");
            Logger.d("AppsFlyerTest", "Play store referrer: " + referrer);
            if (referrer != null) {
                String test = intent.getStringExtra("TestIntegrationMode");
                Logger.d("AppsFlyerTest", "testIntegration=" + test);
                parseReferrer(context, referrer);
            }
        }
    }

    public final Map<String, String> parseReferrer(Context context, String referrer) {
        Map<String, String> result = new LinkedHashMap<>();
        String enkey = "CHANGEME";
        boolean isAgency = false;

        // The whole raw referrer is stored encrypted before any parsing, so the string is kept
        // exactly as received.
        PrefsUtils.putString2(context, "referrer", DesCipher.encryptToString(referrer, enkey));
        // Example: "pid=abc&c=spring&af_prt=ag1" yields media_source=abc, campaign=spring and
        // agency=ag1, and media_source is then removed further down because af_prt was present.
        String[] keyValue = referrer.split("&");
        for (String s : keyValue) {
            String key, value;
            int index = s.indexOf("=");
            // index > 0 means there is a non-empty name before the first "="; a segment with no
            // "=", or one starting with "=", becomes a key as a whole, e.g. "foo" or "=x".
            if (index > 0) {
                key = s.substring(0, index);
            } else {
                key = s;
            }

            // The lookup uses the raw key, and c, pid and af_prt are never stored under those
            // names, so they are renamed on every occurrence; the empty string put here is always
            // replaced by the put below.
            if (!result.containsKey(key)) {
                if (key.equals("c")) {
                    key = "campaign";
                } else if (key.equals("pid")) {
                    key = "media_source";
                } else if (key.equals("af_prt")) {
                    key = "agency";
                    isAgency = true;
                }
                result.put(key, "");
            }

            // value
            if (index > 0 && s.length() > index + 1) {
                value = s.substring(index + 1);
            } else {
                value = null;
            }
            // A segment with nothing after "=", like "c=", or with no "=" at all maps to null; for
            // a repeated key the last occurrence wins, while LinkedHashMap keeps the position of
            // its first insertion.
            result.put(key, value);
        }
        try {
            if (!result.containsKey("install_time")) {
                // firstInstallTime is in epoch milliseconds and is formatted with the device's
                // default locale and time zone; if the lookup fails, the failure is only logged
                // and install_time is left out.
                long installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String dateString = sdf.format(new Date(installTime));
                result.put("install_time", dateString);
            }
        } catch (Exception e) {
            Logger.e("AppsFlyerTest", "Could not fetch install ic_countdown");
        }

        // A referrer that supplies af_status keeps its own value; otherwise the status is reported
        // as Non-organic.
        if (!result.containsKey("af_status")) {
            result.put("af_status", "Non-organic");
        }

        // When af_prt was present the pid value is dropped, so the media_source preference below
        // is not written in that case.
        if (isAgency) {
            result.remove("media_source");
        }
        // Only media_source, utm_source, af_status and campaign are persisted, each under its own
        // *_key preference, and their values may be null. Other keys, including agency and
        // install_time, are only logged, and absent keys leave earlier stored values untouched.
        Set<String> keys = result.keySet();
        for (String key : keys) {
            Logger.w("AppsFlyerTest", "key--->" + key + ",Value-->" + result.get(key));
            if ("media_source".equals(key)) {
                String media_source_value = result.get(key);
                Logger.w("AppsFlyerTest", "media_source_value=" + media_source_value);
                PrefsUtils.putString2(context, "media_source_key", media_source_value);
            } else if ("utm_source".equals(key)) {
                String utm_source_value = result.get(key);
                Logger.w("AppsFlyerTest", "utm_source_value=" + utm_source_value);
                PrefsUtils.putString2(context, "utm_source_key", utm_source_value);
            } else if ("af_status".equals(key)) {
                String AF_STATUS_KEY_value = result.get(key);
                Logger.w("AppsFlyerTest", "af_status_value=" + AF_STATUS_KEY_value);
                PrefsUtils.putString2(context, "af_status_key", AF_STATUS_KEY_value);
            } else if ("campaign".equals(key)) {
                String campaign_key_value = result.get(key);
                Logger.w("AppsFlyerTest", "campaign_value=" + campaign_key_value);
                PrefsUtils.putString2(context, "campaign_key", campaign_key_value);
            }
        }
        return result;
    }
}
