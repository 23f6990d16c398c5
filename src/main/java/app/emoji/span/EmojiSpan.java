package app.emoji.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Draws one emoji image in place of its tag text; the drawable's bounds set its size.
 */
public class EmojiSpan extends ImageSpan {

    public EmojiSpan(Drawable drawable) {
        super(drawable, ALIGN_BOTTOM);
    }
}
