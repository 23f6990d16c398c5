/*
 * Null-tolerant view setters: each setter returns without effect when the view is null, so callers
 * can pass views that may not exist. createIndentedText builds text whose following lines are
 * indented.
 */
package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewUtils {
    public static void setText(TextView tv, CharSequence text) {
        if(null == tv) {
            return;
        }
        tv.setText(text);
    }

    public static void setEnabled(View v, boolean bool) {
        if(null == v) {
            return;
        }
        v.setEnabled(bool);
    }

    public static void setTextColor(TextView tv, int color) {
        if(null == tv) {
            return;
        }
        tv.setTextColor(color);
    }

    public static void setBackgroundColor(View v, int color) {
        if(null == v) {
            return;
        }
        v.setBackgroundColor(color);
    }

    /**
     * resId 0 is passed through, which View treats as removing the background.
     */
    public static void setBackgroundResource(View v, int resId) {
        if(null == v) {
            return;
        }
        v.setBackgroundResource(resId);
    }

    /**
     * visibility is expected to be View.VISIBLE, INVISIBLE or GONE.
     */
    public static void setVisibility(View v, int visibility) {
        if(null == v) {
            return;
        }
        v.setVisibility(visibility);
    }

    public static void setImageResource(ImageView iv, int resId) {
        if(null == iv) {
            return;
        }
        iv.setImageResource(resId);
    }

    /**
     * Same as setImageResource: the "url" is a drawable resource id.
     */
    public static void setImageUrl(ImageView iv, int resId) {
        setImageResource(iv, resId);
    }

    /**
     * Passing a null listener removes any listener already set on the view.
     */
    public static void setOnClickListener(View v, View.OnClickListener listener) {
        if(null == v) {
            return;
        }
        v.setOnClickListener(listener);
    }

    /**
     * The first line of each paragraph gets margin 0 and the following lines marginRestLines dp,
     * converted to pixels by DimenUtils; the span covers the whole text, and INCLUSIVE_INCLUSIVE
     * extends it to text inserted at either end.
     */
    public static SpannableString createIndentedText(CharSequence text, int marginRestLines) {
        SpannableString result = new SpannableString(text);
        result.setSpan(
                new LeadingMarginSpan.Standard(0, DimenUtils.dp2px(marginRestLines)), 0, result.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return result;
    }
}
