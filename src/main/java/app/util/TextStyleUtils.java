/*
 * Puts one drawable resource, or a pair, into a TextView's compound-drawable slots beside its
 * text, and swaps the left and right slots when DeviceUtils.isArabic() is true. Each method loads
 * the drawable through the view's own resources, sets its bounds, then writes all four slots in
 * one setCompoundDrawables call, so any top or bottom drawable is cleared.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * text 文字样式相关的
 *
 */
public class TextStyleUtils {


    /**
     * An id of -1 clears every compound drawable and leaves the padding as it was. dp goes through
     * DimenUtils.dp2px to set the gap between drawable and text.
     */
    public static void setPaddedDrawable(TextView view, int drawableId, int dp) {
        Drawable drawable = null;
        if (drawableId == -1) {
            drawable = null;
        } else {
            drawable = view.getResources().getDrawable(drawableId);
            view.setCompoundDrawablePadding(DimenUtils.dp2px(dp));
            // setCompoundDrawables uses the bounds as given, so they are set here to the
            // drawable's minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        if (!DeviceUtils.isArabic()) {
            view.setCompoundDrawables(drawable, null, null, null);
        } else {
            view.setCompoundDrawables(null, null, drawable, null);
        }

    }

    /**
     * Same as setPaddedDrawable with a fixed 10 dp gap.
     */
    public static void setDrawableLeft(TextView view, int drawableId) {
        Drawable drawable = null;
        if (drawableId == -1) {
            drawable = null;
        } else {
            drawable = view.getResources().getDrawable(drawableId);
            view.setCompoundDrawablePadding(DimenUtils.dp2px(10.0F));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        if (!DeviceUtils.isArabic()) {
            view.setCompoundDrawables(drawable, null, null, null);
        } else {
            view.setCompoundDrawables(null, null, drawable, null);
        }

    }

    /**
     * Mirror of setDrawableLeft: the drawable takes the right slot unless isArabic() is true.
     */
    public static void setDrawableRight(TextView view, int drawableId) {
        Drawable drawable = null;
        if (drawableId == -1) {
            drawable = null;
        } else {
            drawable = view.getResources().getDrawable(drawableId);
            view.setCompoundDrawablePadding(DimenUtils.dp2px(10.0F));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        if (!DeviceUtils.isArabic()) {
            view.setCompoundDrawables(null, null, drawable, null);
        } else {
            view.setCompoundDrawables(drawable, null, null, null);
        }

    }

    /**
     * Only normal is tested against -1, and that case clears both slots whatever selected is. The
     * padding is left unchanged.
     */
    public static void setDrawablePair(TextView view, int normal, int selected) {
        Drawable drawable = null;
        Drawable drawable2 = null;
        if (normal == -1) {
            drawable = null;
            drawable2 = null;
        } else {
            drawable = view.getResources().getDrawable(normal);
            drawable2 = view.getResources().getDrawable(selected);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            // Both drawables get the selected drawable's size, so a normal drawable of another
            // size is drawn at that size.
            drawable.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        }

        if (!DeviceUtils.isArabic()) {
            view.setCompoundDrawables(drawable, null, drawable2, null);
        } else {
            view.setCompoundDrawables(drawable2, null, drawable, null);
        }
    }

    /**
     * The names callers use for the methods above. Icons that lead the text (status, gold, medal,
     * hints) take the left slot; badges that follow a name take the right slot.
     */
    public static void setLeftDrawable(TextView view, int drawableId) {
        setDrawableLeft(view, drawableId);
    }

    public static void setDrawable(TextView view, int drawableId) {
        setDrawableLeft(view, drawableId);
    }

    public static void setTextDrawable(TextView view, int drawableId) {
        setDrawableLeft(view, drawableId);
    }

    public static void setTextStyle(TextView view, int drawableId) {
        setDrawableRight(view, drawableId);
    }

    public static void setTrailingIcon(TextView view, int drawableId) {
        setDrawableRight(view, drawableId);
    }

    public static void setDrawableWithPadding(TextView view, int drawableId, int dp) {
        setPaddedDrawable(view, drawableId, dp);
    }

    public static void setSideDrawables(TextView view, int normal, int selected) {
        setDrawablePair(view, normal, selected);
    }
}
