package app.videocall.gift;

import in.inno.jasmin.model.ReceiveGiftPushModel;
import in.inno.jasmin.model.response.GiftSystemResponse;

/**
 * The call screen's side of the gift panel.
 */
public interface GiftView {

    /**
     * Called from the presenter's constructor.
     */
    void setGiftPresenter(GiftPresenter presenter);

    void setGiftSystem(GiftSystemResponse response);

    /**
     * The gift went out; the model carries the gift, its count and the gold change (beans).
     */
    void onGiftSent(ReceiveGiftPushModel pushModel);

    /**
     * The gift at position in the list has its archive (downloaded true) or not.
     */
    void updateGiftStatus(boolean downloaded, int sendState, int position);

    /**
     * The catalogue could not be loaded; the tip offers a retry.
     */
    void showGiftTip();

    void showCardTip(String tip);

    /**
     * Not enough gold for the gift.
     */
    void showInsufficient();

    void hideGiftTips();

    void hideCardLayouts();

    void showMessage(String message);
}
