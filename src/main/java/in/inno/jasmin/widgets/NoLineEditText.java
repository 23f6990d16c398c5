/*
 * Each constructor calls removeLine after the superclass has applied its attributes, so the
 * padding read there is the one from the style or layout.
 */
package in.inno.jasmin.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText without the underline of the default background; it keeps its padding.
 */
public class NoLineEditText extends AppCompatEditText {

    public NoLineEditText(Context context) {
        super(context);
        removeLine();
    }

    public NoLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeLine();
    }

    public NoLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        removeLine();
    }

    public final void removeLine() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        // The padding is read before the background is cleared and set again right after, so the
        // text keeps its inset.
        setBackground(null);
        setPadding(left, top, right, bottom);
    }
}
