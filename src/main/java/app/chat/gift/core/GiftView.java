package app.chat.gift.core;

import in.inno.jasmin.model.ReceiveGiftPushModel;
import in.inno.jasmin.model.response.GiftSystemResponse;

/**
 * The screen side of the chat gift panel.
 */
public interface GiftView {

    /**
     * Called from the presenter's constructor.
     */
    void bindPresenter(GiftPresenter presenter);

    void onGiftListLoaded(GiftSystemResponse response);

    /**
     * The gift went out; the model carries the gift, its count and the gold change (beans).
     */
    void onGiftSent(ReceiveGiftPushModel pushModel);

    void onGiftItemSelected(boolean isSelected, int currentPage, int selectedGridViewPosition);

    void showGiftPanel();

    void showOverlayPanel(String overlayContent);

    /**
     * Not enough gold for the gift.
     */
    void showRechargePanel();

    void hideGiftPanels();

    void hideOverlayPanels();

    void showErrorMessage(String error);
}
