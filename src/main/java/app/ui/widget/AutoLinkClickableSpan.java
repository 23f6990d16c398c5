/*
 * A clickable span that forwards its click to the listener set on an AutoLinkStyleTextView. It
 * draws with a shared default colour and that view's own underline setting.
 */
package app.ui.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import in.inno.jasmin.widgets.AutoLinkStyleTextView;

public class AutoLinkClickableSpan extends ClickableSpan {

    public final AutoLinkStyleTextView textView;

    public AutoLinkClickableSpan(AutoLinkStyleTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View widget) {
        // With no listener set, the click is ignored.
        if (AutoLinkStyleTextView.getClickListener(textView) != null) {
            AutoLinkStyleTextView.getClickListener(textView).onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the link colour and underline first; the two lines after it
        // override both, so they must stay after it.
        super.updateDrawState(ds);
        ds.setColor(AutoLinkStyleTextView.defaultColor);
        ds.setUnderlineText(AutoLinkStyleTextView.isUnderlineEnabled(textView));
    }
}
