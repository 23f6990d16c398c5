/*
 * Vibrates the device for the given number of milliseconds through the system Vibrator service
 * obtained from the App instance.
 */
package app.util;

import android.content.Context;
import android.os.Vibrator;

import in.inno.jasmin.core.App;

public class VibratorUtils {
    @SuppressWarnings("deprecation")
    public static void vibrate2(long milliseconds) {
        Vibrator vibrator = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }
}
