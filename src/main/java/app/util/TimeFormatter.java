/*
 * Formats timestamps and durations as English-locale strings in the default time zone. Some
 * methods take epoch milliseconds and others epoch seconds, which they multiply by 1000, so
 * callers must match the unit to the method.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormatter {
    /**
     * Takes milliseconds and uses dashes between every field.
     */
    public static String formatMinuteStamp(long date) {
        Date now = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.ENGLISH);
        return sdf.format(now);
    }

    /**
     * Takes seconds.
     */
    public static String formatDateSeconds(long time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd",Locale.ENGLISH);
        return df.format(new Date(time * 1000));
    }
    /**
     * Takes milliseconds.
     */
    public static String formatTime(long time) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",Locale.ENGLISH);
        return timeFormat.format(new Date(time));
    }
    /**
     * Takes seconds.
     */
    public static String formatDateTimeMinutes(long time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        return df.format(new Date(time * 1000));
    }

    /**
     * Under one hour gives mm:ss, otherwise hh:mm with the seconds dropped: 125 gives 02:05, while
     * 3725 gives minute 62, hour 1 and so 01:02.
     */
    public static String formatDuration(int seconds) {
        int minute = seconds / 60;
        int hour = minute / 60;
        int second = seconds % 60;
        return hour == 0 ? String.format(Locale.ENGLISH, "%02d:%02d",minute,second) : String.format(Locale.ENGLISH, "%02d:%02d", hour, minute % 60);
    }

    public static String formatTimeOfDay(long seconds) {
        // Takes seconds; the zone set here is the same default SimpleDateFormat already uses.
        SimpleDateFormat gmtFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        TimeZone tz = TimeZone.getDefault();
        gmtFormat.setTimeZone(tz);
        return gmtFormat.format(new Date(seconds * 1000));
    }

    /**
     * Takes seconds.
     */
    public static String formatDateTimeSeconds(long time) {
        SimpleDateFormat desc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return desc.format(new Date(time * 1000));
    }
}
