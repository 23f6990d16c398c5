/*
 * Keeps the chat activity's page indicator in step with the pager: selecting a page marks the same
 * index as active, and scroll callbacks do nothing.
 */
package app.chat.listener;

import androidx.viewpager.widget.ViewPager;

import in.inno.jasmin.mvp.chat.ChatActivity;

public class ChatPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ChatActivity activity;

    public ChatPageChangeListener(ChatActivity chatAct) {
        activity = chatAct;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // no op
    }

    @Override
    public void onPageSelected(int i) {
        // The page index is passed through unchanged as the marker position.
        ChatActivity.getPageIndicator(activity).setActiveMarker(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // no op
    }
}
