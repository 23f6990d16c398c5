/*
 * Collects app, device and locale details into public static fields so other code can read them
 * without asking the system again. init fills the fields in one pass and needs the App instance to
 * exist, because it and most helpers call App.getInstance(). The device id and subscriber id are
 * read from the telephony service once and then cached in preferences through PrefsUtils. Language
 * and country lookups keep the field's last value when the system call fails.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import in.inno.jasmin.core.App;

import java.util.Locale;

/**
 * 设备信息获取
 */

public class DeviceUtils {

    /**
     * init fills versionCode, versionName and mPackageName from the app's own package info; if
     * that lookup fails they keep their defaults of 0 or null.
     */
    public static int versionCode;
    public static String versionName;
    public static String osVersion;
    public static String mPackageName;
    public static String mode;
    public static String serial;
    public static String country_code;
    public static String language;

    public static float density;// 手机的屏幕密度

    /**
     * Stores the toString form of the first configured locale, such as en_US, in language; on API
     * 24 and up it reads the locale list, below that the single configuration locale. A throwable
     * leaves the previous value in place, and en_US is returned only while the field is still
     * null.
     */
    public static String resolveLanguage(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                //对于7.0及以上的系统进行处理
                Resources resources = context.getResources();
                Configuration configuration = resources.getConfiguration();
                LocaleList localeList = configuration.getLocales();
                DeviceUtils.language = localeList.get(0).toString();
            }
            else {
                Locale systemLocale = context.getResources().getConfiguration().locale;
                DeviceUtils.language = systemLocale.toString();
            }
        } catch (Throwable ignore) {
        }

        return language == null ? "en_US" : language;
    }

    //用户国家信息
    public static String getCountryCode(){
        try {
            TelephonyManager tm = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            String sim_country = tm.getSimCountryIso();
            // A SIM country is used only when it is a two-letter code. Otherwise the network
            // country is tried, except on CDMA phones, and if neither applies country_code keeps
            // the value it had.
            if (sim_country != null && sim_country.length() == 2) { // SIM country code is available
                country_code = sim_country.toLowerCase(Locale.US);
            }
            else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // device is not CDMA
                String network_country = tm.getNetworkCountryIso();
                if (network_country != null && network_country.length() == 2) { // network country code is available
                    country_code = network_country.toLowerCase(Locale.US);
                }
            }
        }
        catch (Exception ignored) {
            return country_code;
        }
        return country_code;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(){
        String imei;
        try {
            String keyID = "pref_imei_key";
            // The id is saved under this key once found, so later calls return the same value; an
            // empty stored value triggers a new telephony lookup.
            imei = PrefsUtils.getString3(keyID, "");
            if (TextUtils.isEmpty(imei)) {
                TelephonyManager telephonyManager = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
                // 获取设备id
                imei = telephonyManager.getDeviceId();//获取IMEI号
                if (TextUtils.isEmpty(imei)) {
                    imei = Settings.System.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);//获取android_id

                }
                PrefsUtils.putString3(keyID, imei);
            }

            return imei;

        } catch (Throwable error) {
            // Any failure, such as a missing phone permission, yields null instead of an
            // exception.
            return null;
        }
    }


    public static String getLanguage() {
            return resolveLanguage(App.getInstance());
    }

    public static void init(){
        PackageInfo packageInfo = null;
        try {
            packageInfo = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(packageInfo != null) {
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
            mPackageName = packageInfo.packageName;
            System.nanoTime();
        }
        osVersion = Build.VERSION.RELEASE;
        mode = Build.MODEL;
        serial = Build.SERIAL;

        // 获取手机屏幕密度
        density = App.getInstance().getResources().getDisplayMetrics().density;

        // 记录用户语言选项
        language = getLanguage();

        // getCountryCode already writes country_code and returns it, so this assignment keeps that
        // value, which is null if no country was ever read.
        country_code = getCountryCode();
    }

    @SuppressLint("MissingPermission")
    public static String getImsi() {


        String imsi;
        try {
            String keyID = "pref_imsi_key";
            // Cached under its own key in the same way as the device id; an empty stored value
            // makes the next call read the subscriber id again.
            imsi = PrefsUtils.getString3(keyID, "");
            if (TextUtils.isEmpty(imsi)) {
                TelephonyManager telephonyManager = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
                imsi = telephonyManager.getSubscriberId();//获取Imsi号的值
                PrefsUtils.putString3(keyID, imsi);
            }
            return imsi;

        } catch (Throwable error) {
            return null;
        }
    }


    /**
     * Reads the is_ar flag that LocaleUtils.setLanguage writes as an int through PrefsUtils;
     * returns false until that flag is written.
     */
    public static boolean isArabic() {
        return PrefsUtils.getBoolean("is_ar", false);
    }
}
