package app.videocall.ui;

import app.ui.dialog.DialogFactory;

import in.inno.jasmin.model.GiftSystemBean;

/**
 * Confirm callback for sending a gift from the call screen; it holds the activity and the gift
 * chosen when the dialog opened.
 */
public class ClickListener implements DialogFactory.ConfirmCallback {
    public final BaseVideoChatActivity activity;
    public final GiftSystemBean gift;

    public ClickListener(BaseVideoChatActivity activity, GiftSystemBean gift) {
        this.activity = activity;
        this.gift = gift;
    }

    @Override
    public void onConfirm() {
        activity.giftPresenter.downloadGift(gift, BaseVideoChatActivity.getSendGiftState(activity), activity.peerAid, 1);
    }
}
