// Plain stand-in for the video-recording module's date helper (search.digest, an unidentified camera/GL/encoder module that no
// registry serves): the current local date and time for a recording's file name, e.g. 20240131_142530.
package search.digest.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}
