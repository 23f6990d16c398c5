package app.videocall.gift;

import in.inno.jasmin.model.GiftSystemBean;

/**
 * The gift panel of a call and of the text chat. The chat screen calls two of the members under
 * other names (loadGifts, sendGift).
 */
public interface GiftPresenter {

    /**
     * Loads the gift catalogue with the user's owned counts and gold.
     */
    void fetchGiftSystem();

    /**
     * Makes sure the gift's animation archive is downloaded; with sendState 1 the gift is then sent
     * to aid. type is the scene, 1 for a call.
     */
    void downloadGift(GiftSystemBean gift, int sendState, String aid, int type);

    /**
     * Stores the gift's status (a "new" mark cleared by the user).
     */
    void updateGiftStatus(GiftSystemBean gift);

    default void loadGifts() {
        fetchGiftSystem();
    }

    /**
     * The chat screen's name for downloadGift; type is the scene, 0 for the text chat.
     */
    default void sendGift(GiftSystemBean gift, int sendState, String aid, int type) {
        downloadGift(gift, sendState, aid, type);
    }

    void onDestroy();
}
