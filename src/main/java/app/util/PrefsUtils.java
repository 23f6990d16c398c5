/*
 * Wraps one SharedPreferences file, named after the package with a .prefs suffix, in typed getters
 * and setters. Methods without a Context go through App.getInstance(), and the others use the
 * given context, but both reach the same file. A read returns the default when the stored value
 * has another type. Writes commit synchronously and swallow any exception, except the int array
 * writer, which applies asynchronously.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import in.inno.jasmin.core.App;

/**
 * Utility class to save myPreferences
 *
 */
public class PrefsUtils {

	/**
	 * Computed when the class loads, so App.getInstance() must already return the application
	 * before this class is first used.
	 */
	public static String prefsName = App.getInstance().getPackageName() + ".prefs";
	public static String TAG = PrefsUtils.class.getName();

	public static String getString3(String key, String default_value) {
		SharedPreferences preferences = getSharedPreferences(App.getInstance());
		try {
			return preferences.getString(key, default_value);
		} catch (Exception e) {
            return default_value;
        }
	}

	public static void putString3(String key, String value) {
		SharedPreferences myPreferences = getSharedPreferences(App.getInstance());
		try {
			// commit blocks until the value is written, and its boolean result is ignored.
			myPreferences.edit().putString(key, value).commit();
		} catch (Exception e) {
        }
	}

	public static boolean getBoolean(Context context, String key, boolean default_value) {
		SharedPreferences prefs = getSharedPreferences(context);
		try {
			// Booleans are stored as int 1 for true and -1 for false. A value of 0, a missing key,
			// or any other int written by putInt all return the default.
			int b = prefs.getInt(key, 0);
			if (b == 1) {
				return true;
			}
			else if (b == -1) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return default_value;
	}

	@SuppressLint("ApplySharedPref")
	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences prefs = getSharedPreferences(context);
		try {
			if (value) prefs.edit().putInt(key, 1).commit();
			else prefs.edit().putInt(key, -1).commit();
		} catch (Exception e) {
        }
	}

	public static String getString2(Context context, String key, String default_value) {
		SharedPreferences preferences = getSharedPreferences(context);
		try {
			return preferences.getString(key, default_value);
		} catch (Exception e) {
            return default_value;
        }
	}

	@SuppressLint("ApplySharedPref")
	public static void putString2(Context context, String key, String value) {
		SharedPreferences prefs = getSharedPreferences(context);
		try {
			prefs.edit().putString(key, value).commit();
		} catch (Exception e) {
        }
	}

	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
	}

	public static int getInt(String key, int default_value) {
		SharedPreferences preferences = getSharedPreferences(App.getInstance());
		try {
			return preferences.getInt(key, default_value);
		} catch (Exception e) {
            return default_value;
        }
	}

	@SuppressLint("ApplySharedPref")
	public static void putInt2(String key, int value) {
		SharedPreferences preferences = getSharedPreferences(App.getInstance());
		try {
			preferences.edit().putInt(key, value).commit();
		} catch (Exception e) {
        }
	}

	public static boolean getBoolean(String key, boolean default_value) {
		SharedPreferences prefs = getSharedPreferences(App.getInstance());
		try {
			int b = prefs.getInt(key, 0);
			if (b == 1) {
				return true;
			}
			else if (b == -1) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return default_value;
	}

	@SuppressLint("ApplySharedPref")
	public static void putBoolean(String key, boolean value) {
		SharedPreferences prefs = getSharedPreferences(App.getInstance());
		try {
			if (value) prefs.edit().putInt(key, 1).commit();
			else prefs.edit().putInt(key, -1).commit();
		} catch (Exception e) {
        }
	}

	/**
	 * The names other callers use for the application-preferences string, int and boolean
	 * accessors above; they behave the same.
	 */
	public static String getString(String key, String default_value) {
		return getString3(key, default_value);
	}

	public static String getString(Context context, String key, String default_value) {
		return getString2(context, key, default_value);
	}

	public static void putString(String key, String value) {
		putString3(key, value);
	}

	public static void saveString(String key, String value) {
		putString3(key, value);
	}

	public static void putInt(String key, int value) {
		putInt2(key, value);
	}

	public static void saveBoolean(String key, boolean value) {
		putBoolean(key, value);
	}

	public static long getLong(Context context,String key, long default_value) {
		SharedPreferences preferences = getSharedPreferences(context);
		try {
			return preferences.getLong(key, default_value);
		} catch (Exception e) {
            return default_value;
        }
	}

	@SuppressLint("ApplySharedPref")
	public static void putLong2(Context context, String key, long value) {
        SharedPreferences preferences = getSharedPreferences(context);
        try {
            preferences.edit().putLong(key, value).commit();
        } catch (Exception e) {
        }
    }

	/**
	 * Each value is followed by flag, so {1, 2, 3} with flag "," is stored as "1,2,3," and an
	 * empty array as an empty string.
	 */
	public static void putIntArray(String key, int[] values, String flag) {
		SharedPreferences prefs = getSharedPreferences(App.getInstance());

		StringBuilder sb = new StringBuilder();

		for (int i : values) {
			sb.append(i);
			sb.append(flag);
		}

		prefs.edit().putString(key, sb.toString()).apply();
	}

	public static int[] getIntArray(String key, String flag, int[] default_value) {
		SharedPreferences prefs = getSharedPreferences(App.getInstance());

		String value = prefs.getString(key, "");

		if (TextUtils.isEmpty(value)) return default_value;

		// split treats flag as a regular expression and drops the trailing empty item, so "1,2,3,"
		// reads back as three ints. A non-numeric item throws NumberFormatException to the caller.
		String[] items = value.split(flag);
		int[] results = new int[items.length];
		for (int i = 0; i < items.length; i++) {
			results[i] = Integer.valueOf(items[i].trim());
		}

		// The default's length is the expected count: a stored array of any other length is
		// discarded in favor of the default, and so is an empty stored string.
		if (default_value.length != results.length) {
			return default_value;
		}

		return results;
	}
}
