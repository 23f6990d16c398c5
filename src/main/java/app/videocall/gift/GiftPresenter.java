package app.videocall.gift;

import in.inno.jasmin.model.GiftSystemBean;

/**
 * The gift panel of a call.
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

    void onDestroy();
}
