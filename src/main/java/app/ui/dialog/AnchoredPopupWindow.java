/*
 * Places a PopupWindow next to an anchor view using numeric vertical and horizontal alignment
 * codes. The content is measured first so that its size can be used in the offset math.
 * showAligned passes zero offsets to showWithOffset. When clipping is allowed, showWithOffset
 * shows the popup as a drop-down relative to the anchor; otherwise it converts the offsets to
 * window coordinates and calls showAtLocation. toMeasureSpec and toMeasureMode turn the popup's
 * width or height setting into a measure spec.
 */
package app.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;

public class AnchoredPopupWindow extends PopupWindow {
    public void showAligned(@NonNull View anchor, int vertAlign, int horizAlign,
                            boolean allowScreenClip) {
        showWithOffset(anchor, vertAlign, horizAlign, 0, 0, allowScreenClip);
    }

    public void showWithOffset(@NonNull View anchor, int vertAlign, int horizAlign,
                               int offsetX, int offsetY, boolean allowScreenClip) {
        setClippingEnabled(allowScreenClip);

        final View contentView = getContentView();

        // The popup is measured before it is shown because the alignment cases subtract its size.
        // A WRAP_CONTENT width or height is measured without bounds, and any other value as an
        // exact size.
        contentView.measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));

        final int popupWidth = contentView.getMeasuredWidth();
        final int popupHeight = contentView.getMeasuredHeight();

        if (!allowScreenClip) {
            // showAsDropDown() positions relative to the anchor; showAtLocation() needs
            // window coordinates, so start from the anchor's bottom-left corner.
            final int[] loc = new int[2];

            anchor.getLocationInWindow(loc);
            offsetX += loc[0];
            offsetY += loc[1] + anchor.getHeight();
        }

        // 2 keeps the popup below the anchor
        switch (vertAlign) {
            case 0: // centered on the anchor
                // Example: a popup 100 tall and an anchor 40 tall move offsetY up by 50 + 20 = 70
                // from the anchor's bottom. The popup's center then lands 20 above that bottom,
                // which is the anchor's center.
                offsetY -= ((popupHeight / 2) + (anchor.getHeight() / 2));
                break;
            case 1: // above the anchor
                offsetY -= popupHeight + anchor.getHeight();
                break;
            case 3: // top edges aligned
                offsetY -= anchor.getHeight();
                break;
            case 4: // bottom edges aligned
                offsetY -= popupHeight;
                break;
        }

        // 3 keeps the left edges aligned
        switch (horizAlign) {
            case 1: // left of the anchor
                offsetX -= popupWidth;
                break;
            case 0: // centered on the anchor
                offsetX += (anchor.getWidth() / 2) - (popupWidth / 2);
                break;
            case 2: // right of the anchor
                offsetX += anchor.getWidth();
                break;
            case 4: // right edges aligned
                // Example: a popup 120 wide over an anchor 80 wide moves 40 to the left, so both
                // right edges meet.
                offsetX -= popupWidth - anchor.getWidth();
                break;
        }

        if (allowScreenClip) {
            PopupWindowCompat.showAsDropDown(this, anchor, offsetX, offsetY, Gravity.NO_GRAVITY);

        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX, offsetY);
        }
    }

    public static int toMeasureSpec(int size) {
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), toMeasureMode(size));
    }

    public static int toMeasureMode(int param) {
        switch (param) {
            // Only WRAP_CONTENT gives UNSPECIFIED; every other value, including MATCH_PARENT, is
            // treated as EXACTLY.
            case LinearLayout.LayoutParams.WRAP_CONTENT:
                return View.MeasureSpec.UNSPECIFIED;

            default:
                return View.MeasureSpec.EXACTLY;
        }
    }
}
