package app.videocall.gift;

import in.inno.jasmin.model.ReceiveGiftPushModel;
import in.inno.jasmin.model.response.GiftSystemResponse;

/**
 * The screen side of the gift panel. The presenter calls the call screen's names; the chat screen
 * implements the same callbacks under its own names, which each default reaches.
 */
public interface GiftView {

    /**
     * Called from the presenter's constructor.
     */
    default void setGiftPresenter(GiftPresenter presenter) {
        bindPresenter(presenter);
    }

    default void bindPresenter(GiftPresenter presenter) {
    }

    default void setGiftSystem(GiftSystemResponse response) {
        onGiftListLoaded(response);
    }

    default void onGiftListLoaded(GiftSystemResponse response) {
    }

    /**
     * The gift went out; the model carries the gift, its count and the gold change (beans).
     */
    void onGiftSent(ReceiveGiftPushModel pushModel);

    /**
     * The gift at position in the list has its archive (downloaded true) or not.
     */
    default void updateGiftStatus(boolean downloaded, int sendState, int position) {
        onGiftItemSelected(downloaded, sendState, position);
    }

    default void onGiftItemSelected(boolean isSelected, int currentPage, int selectedGridViewPosition) {
    }

    /**
     * The catalogue could not be loaded; the tip offers a retry.
     */
    default void showGiftTip() {
        showGiftPanel();
    }

    default void showGiftPanel() {
    }

    default void showCardTip(String tip) {
        showOverlayPanel(tip);
    }

    default void showOverlayPanel(String overlayContent) {
    }

    /**
     * Not enough gold for the gift.
     */
    default void showInsufficient() {
        showRechargePanel();
    }

    default void showRechargePanel() {
    }

    default void hideGiftTips() {
        hideGiftPanels();
    }

    default void hideGiftPanels() {
    }

    default void hideCardLayouts() {
        hideOverlayPanels();
    }

    default void hideOverlayPanels() {
    }

    default void showMessage(String message) {
        showErrorMessage(message);
    }

    default void showErrorMessage(String error) {
    }
}
