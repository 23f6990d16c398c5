/*
 * Leaves pages at or left of the current position untranslated and pulls the incoming right-hand
 * page back toward the left, so it overlaps the page it replaces.
 */
package app.ui.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 1. 当前Item的position=0，左边Item的position=-1，右边position=1；
 * 2. position属性是在改变的，position = 0 -> 1 -> 0 -> -1 -> 0...
 *
 * @see ViewPager.PageTransformer
 */
public class OverlapPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Example: a 900px-wide page at position 0.5 is placed 450px right by the pager, and the
        // shift of -150px leaves it 300px right.
        if (position <= 0) {
            // Pages at or left of centre move with the pager as normal; this also clears any shift
            // left from when they were on the right.
            page.setTranslationX(0);
        } else if (position <= 1) {
            // 右侧页面以三分之一宽度的偏移滑入
            page.setTranslationX(-page.getWidth() * position / 3);
        }
    }
}
