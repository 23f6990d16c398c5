package app.camera.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * Tells whether the screen has a notch (display cutout), read from the window's insets.
 */
public class NotchDetector {

    /**
     * Before Android 9 there is no cutout API and the answer is false; it is also false before the window is attached.
     */
    public static boolean hasAnyNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
