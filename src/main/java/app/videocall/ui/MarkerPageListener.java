package app.videocall.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the gift pager's page indicator in step with the pager.
 */
public class MarkerPageListener implements ViewPager.OnPageChangeListener {
    public final BaseVideoChatActivity activity;

    public MarkerPageListener(BaseVideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no op
    }

    @Override
    public void onPageSelected(int position) {
        // The marker index is the same as the selected page index.
        BaseVideoChatActivity.getPageIndicator(activity).setActiveMarker(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // no op
    }
}
