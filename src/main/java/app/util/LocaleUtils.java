/*
 * Decides the app language and applies it to the given context's resources. The static locale
 * holds the system locale captured on a call with update set to true and supplies the country and
 * variant. The language code comes from the setting_language_code preference, which is chosen and
 * saved on first use.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LocaleUtils {

    public static Locale getLocale() {
        return locale;
    }

    public static Locale locale;

    /**
     * A first call must pass update as true, because locale is read unconditionally below and
     * stays null until then.
     */
    public static void setLanguage(boolean update, Context context) {
        if (update) {
            Locale my_locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                my_locale = LocaleList.getDefault().get(0);
            }
            else {
                my_locale = Locale.getDefault();
            }
            locale = new Locale(my_locale.getLanguage(), my_locale.getCountry(), my_locale.getVariant());
        }

        String lang = PrefsUtils.getString3("setting_language_code", null);

        if (lang == null) {
            String local_language = locale.getLanguage();
            // When hasSetLang is recorded, the stored Arabic flag decides between ar and en.
            // Otherwise the system language maps ar and tr to themselves and anything else to en,
            // so a tr_TR system gives tr.
            if(PrefsUtils.getBoolean(context,"hasSetLang",false)) {
                if(PrefsUtils.getBoolean(context, "is_ar",false))
                    PrefsUtils.putString3("setting_language_code","ar");
                else
                    PrefsUtils.putString3("setting_language_code","en");
            } else {
                if (TextUtils.equals("ar", local_language)) {
                    PrefsUtils.putString3("setting_language_code", "ar");
                } else if (TextUtils.equals("tr", local_language)) {
                    PrefsUtils.putString3("setting_language_code", "tr");
                } else {
                    PrefsUtils.putString3("setting_language_code", "en");
                }
            }

            lang = PrefsUtils.getString3("setting_language_code", null);
        }

        // remember whether the chosen language is Arabic
        PrefsUtils.putBoolean(context,"is_ar",TextUtils.equals("ar", lang));

        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // Example: a stored code of ar with a captured en_US locale yields the locale ar_US for
        // the resources.
        config.setLocale(new Locale(lang, locale.getCountry(), locale.getVariant()));
        resources.updateConfiguration(config, displayMetrics);
    }
}
