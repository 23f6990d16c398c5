package app.videocall.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import app.gridviewpager.GridPageFactory;
import app.ui.adapter.GiftListAdapter;

import in.inno.jasmin.model.GiftSystemBean;

import java.util.List;

/**
 * The call screen's gift pager: a tap selects the gift and sends it.
 */
public class GiftGridListener extends GridPageFactory<GiftSystemBean> {
    public final BaseVideoChatActivity activity;

    public GiftGridListener(BaseVideoChatActivity activity, List<GiftSystemBean> giftSystemBeans, int rows, int columns) {
        super(giftSystemBeans, rows, columns);
        this.activity = activity;
    }

    /**
     * Turns a position on a page into an index in the full gift list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, int page) {
        // each page shows rows x columns gifts
        int index = position + page * rows * columns;
        GiftSystemBean gift = activity.giftList.get(index);
        // -1 means nothing is selected yet, so there is nothing to clear.
        if (BaseVideoChatActivity.getSelectedGiftIndex(activity) != -1) {
            activity.giftList.get(BaseVideoChatActivity.getSelectedGiftIndex(activity)).isSelectGift = false;
        }
        gift.isSelectGift = true;
        BaseVideoChatActivity.setSelectedGiftIndex(activity, index);
        BaseVideoChatActivity.getRecyclerView(activity).refreshPage(page);
        // The old page is redrawn only when it differs from this page and was set, which clears
        // its highlight.
        if (BaseVideoChatActivity.getSelectedPage(activity) != page && BaseVideoChatActivity.getSelectedPage(activity) != -1) {
            BaseVideoChatActivity.getRecyclerView(activity).refreshPage(BaseVideoChatActivity.getSelectedPage(activity));
        }
        BaseVideoChatActivity.setSelectedPage(activity, page);
        BaseVideoChatActivity.sendGift(activity);
    }

    @Override
    public BaseAdapter createAdapter(List<GiftSystemBean> giftSystemBeans, int page) {
        return new GiftListAdapter(activity, giftSystemBeans, 0);
    }
}
