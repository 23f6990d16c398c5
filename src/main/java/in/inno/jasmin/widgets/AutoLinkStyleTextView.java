package in.inno.jasmin.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.widget.AutoLinkClickableSpan;

/**
 * TextView that styles every occurrence of its default text value as a link. A tap on such a
 * link calls the click callback; the rest of the text stays plain.
 */
public class AutoLinkStyleTextView extends AppCompatTextView {

    /**
     * Link colour shared by all instances (read by AutoLinkClickableSpan).
     */
    public static int defaultColor = Color.parseColor("#2F80ED");

    public String defaultTextValue;
    public boolean underline = true;
    public OnLinkClickListener clickListener;

    public AutoLinkStyleTextView(Context context) {
        super(context);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static OnLinkClickListener getClickListener(AutoLinkStyleTextView view) {
        return view.clickListener;
    }

    public static boolean isUnderlineEnabled(AutoLinkStyleTextView view) {
        return view.underline;
    }

    public void setOnClickCallBack(OnLinkClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Sets the part of the text to show as a link and restyles the current text with it.
     */
    public void setDefaultTextValue(String value) {
        this.defaultTextValue = value;
        setText(getText().toString());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Also called from the TextView constructor, before defaultTextValue can be set.
        if (text == null || TextUtils.isEmpty(defaultTextValue)) {
            super.setText(text, type);
            return;
        }
        String content = text.toString();
        int index = content.indexOf(defaultTextValue);
        if (index < 0) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(content);
        while (index >= 0) {
            spannable.setSpan(new AutoLinkClickableSpan(this), index, index + defaultTextValue.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = content.indexOf(defaultTextValue, index + defaultTextValue.length());
        }
        super.setText(spannable, BufferType.SPANNABLE);
        // Set after the text, which is then already spannable, so TextView does not set it again.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Called when a link inside the text is tapped.
     */
    public interface OnLinkClickListener {
        void onClick();
    }

    /**
     * The same callback under the name the video chat screen implements.
     */
    public interface OnClickCallback extends OnLinkClickListener {
    }
}
