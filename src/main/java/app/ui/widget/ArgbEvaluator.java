/*
 * Interpolates between two packed ARGB colour integers channel by channel, for use as an
 * animator's TypeEvaluator. It holds no state, so one shared instance is exposed.
 */
package app.ui.widget;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {

    public static final ArgbEvaluator sInstance = new ArgbEvaluator();

    public static ArgbEvaluator getInstance() {
        return sInstance;
    }

    @Override
    public Object evaluate(float numerator, Object startVal, Object endVal) {
        int startInt = (Integer) startVal;
        // Masking after the shift turns a negative int (alpha of 0x80 or more) into 0..255 rather
        // than a sign-extended value.
        float startA = (startInt >> 24) & 0xFF;
        float startR = (startInt >> 16) & 0xFF;
        float startG = (startInt >> 8) & 0xFF;
        float startB = startInt & 0xFF;

        int endInt = (Integer) endVal;
        float endA = (endInt >> 24) & 0xFF;
        float endR = (endInt >> 16) & 0xFF;
        float endG = (endInt >> 8) & 0xFF;
        float endB = endInt & 0xFF;

        // Each channel moves by the truncated fraction of its difference. For example, from
        // 0xFF000000 to 0xFFFFFFFF at 0.5, red becomes 0 + (int) 127.5 = 127, giving 0xFF7F7F7F.
        return ((int) (startA + (int) (numerator * (endA - startA))) << 24) |
                ((int) (startR + (int) (numerator * (endR - startR))) << 16) |
                ((int) (startG + (int) (numerator * (endG - startG))) << 8) |
                ((int) (startB + (int) (numerator * (endB - startB))));
    }
}
