/*
 * Keeps a PageIndicator in step with a ViewPager by marking the selected page as the active
 * marker; scroll progress and scroll state changes are ignored.
 */
package app.ui.dialog;

import androidx.viewpager.widget.ViewPager;

import in.inno.jasmin.widgets.PageIndicator;

public final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    public final PageIndicator indicator;

    public PageIndicatorListener(PageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The page index is passed unchanged, so selecting the third page activates marker 2.
        this.indicator.setActiveMarker(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
