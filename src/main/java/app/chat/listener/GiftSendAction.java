/*
 * Confirm callback that sends the captured gift. The count and chat aid are read from the activity
 * when confirm is pressed, not when this object is created.
 */
package app.chat.listener;

import in.inno.jasmin.model.GiftSystemBean;
import in.inno.jasmin.mvp.chat.ChatActivity;

import app.ui.dialog.DialogFactory;

public class GiftSendAction implements DialogFactory.ConfirmCallback {
    public final ChatActivity activity;
    public final GiftSystemBean gift;

    public GiftSendAction(ChatActivity chatAct, GiftSystemBean giftSystemBean) {
        activity = chatAct;
        gift = giftSystemBean;
    }

    @Override
    public void onConfirm() {
        // The last argument is always 0 on this path.
        activity.giftPresenter.sendGift(
                gift,
                ChatActivity.getGiftCount(activity),
                ChatActivity.getChatAid(activity),
                0);
    }
}
