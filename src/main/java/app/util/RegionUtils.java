/*
 * Extracts the part of a language tag before the first hyphen, so "en-US" gives "en"; null or
 * empty input gives null.
 */
package app.util;

import android.text.TextUtils;

public class RegionUtils {

    public static String getCountryCode(String languageCode) {
        if (TextUtils.isEmpty(languageCode)) {
            return null;
        }
        String[] locales = languageCode.split("-");
        if (locales.length > 0) {
            return locales[0];
        }
        // Reached for input made only of hyphens such as "-", where split drops every trailing
        // empty part and returns no elements.
        return "";
    }

}
