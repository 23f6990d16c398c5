/*
 * Builds the paged gift grid for the chat activity and handles a tap on a gift. A tap turns the
 * flat position into a list index, clears the gift's status flag, moves the selection mark from
 * the previous gift, redraws the affected pages and then starts a send.
 */
package app.chat.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import app.gridviewpager.GridPageFactory;
import app.ui.adapter.GiftListAdapter;

import in.inno.jasmin.model.GiftSystemBean;
import in.inno.jasmin.mvp.chat.ChatActivity;

import java.util.List;

public class GiftGridListener extends GridPageFactory<GiftSystemBean> {
    public final ChatActivity activity;

    public GiftGridListener(ChatActivity chatAct, List<GiftSystemBean> giftSystemBeans, int i, int i2) {
        super(giftSystemBeans, i, i2);
        activity = chatAct;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, int page) {
        // each page shows 8 gifts
        int index = position + (page * 8);
        // For example, position 3 on page 2 gives index 3 + 2 * 8 = 19.
        GiftSystemBean gift = activity.giftList.get(index);
        // A gift with status 1 is set to 0 and saved through the presenter once; later taps skip
        // the update.
        if (gift.status == 1) {
            gift.status = 0;
            activity.giftPresenter.updateGiftStatus(gift);
        }
        // -1 means nothing is selected yet, so there is no old mark to clear.
        if (ChatActivity.getSelectedGiftIndex(activity) != -1) {
            activity.giftList.get(ChatActivity.getSelectedGiftIndex(activity)).isSelectGift = false;
        }
        gift.isSelectGift = true;
        ChatActivity.setSelectedGiftIndex(activity, index);
        ChatActivity.getGridViewPager(activity).refreshPage(page);
        // The page of the earlier selection is redrawn only when it differs from the current page,
        // so its mark disappears without redrawing the same page twice.
        if (ChatActivity.getGiftPosition(activity) != page && ChatActivity.getGiftPosition(activity) != -1) {
            ChatActivity.getGridViewPager(activity).refreshPage(ChatActivity.getGiftPosition(activity));
        }
        ChatActivity.setGiftPosition(activity, page);
        ChatActivity.triggerSendGift(activity);
    }

    @Override
    public BaseAdapter createAdapter(List<GiftSystemBean> giftSystemBeans, int i) {
        // Each page gets its own adapter built from that page's slice of gifts.
        return new GiftListAdapter(activity, giftSystemBeans, 0);
    }
}
