/*
 * A divider decoration whose per-position rule puts a divider on every side of every item; sizing
 * and drawing come from the base class.
 */
package app.ui.widget;

import android.content.Context;

import androidx.annotation.ColorInt;

public class AllSidesDividerDecoration extends SideDividerDecoration {

    public AllSidesDividerDecoration(Context context, float dividerWidthDp, @ColorInt int dividerColor) {
        super(context, dividerWidthDp, dividerColor);
    }

    @Override
    public boolean[] getDividerSides(int position) {
        return new boolean[]{true, true, true, true};
    }
}
