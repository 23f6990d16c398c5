/*
 * Popup with wrap-content size and a transparent background that, on API 21 and above, replaces
 * the window animation with a circular reveal. Showing goes through AnchoredPopupWindow's
 * positioning first. It then posts a CircularRevealRunnable to the content view so that the reveal
 * runs after layout.
 */
package app.ui.dialog;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class RevealPopupWindow extends AnchoredPopupWindow {

    public RevealPopupWindow(View contentView) {
        this(contentView, true);
    }

    public RevealPopupWindow(View contentView, boolean focusable) {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(focusable);
        // Outside touch is tied to the same flag as focus, so a non-focusable popup also ignores
        // outside touches.
        setOutsideTouchable(focusable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Animation style 0 turns off the default window animation so it does not overlap the
            // reveal.
            setAnimationStyle(0);
        }
    }

    @Override
    public void showWithOffset(@NonNull View anchor, int vertAlign, int horizAlign,
                               int offsetX, int offsetY, boolean allowScreenClip) {
        super.showWithOffset(anchor, vertAlign, horizAlign, offsetX, offsetY, allowScreenClip);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            revealAfterLayout(anchor);
        }
    }

    @TargetApi(21)
    public final void revealAfterLayout(@NonNull View anchor) {
        final View contentView = getContentView();

        contentView.post(new CircularRevealRunnable(this, contentView, anchor));
    }
}
