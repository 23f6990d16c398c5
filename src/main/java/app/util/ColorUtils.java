/*
 * Linearly blends two ARGB colors channel by channel.
 */
package app.util;

import android.graphics.Color;

public class ColorUtils {

    public static int blendColors(int from, int to, float ratio) {
        // Clamp ratio to the range 0 to 1 so the result never goes past either endpoint color.
        if(ratio < 0) {
            ratio = 0;
        }
        if(ratio > 1f) {
            ratio = 1f;
        }

        // Example: alpha 0 to 255 at ratio 0.5 gives 127.5, which Math.round below turns into 128.
        float a = Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * ratio;
        float r = Color.red(from) + (Color.red(to) - Color.red(from)) * ratio;
        float g = Color.green(from) + (Color.green(to) - Color.green(from)) * ratio;
        float b = Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio;

        return Color.argb(Math.round(a), Math.round(r), Math.round(g), Math.round(b));
    }
}
