package app.chat.gift.core;

import in.inno.jasmin.model.GiftSystemBean;

public interface GiftPresenter {

    /**
     * Fetches the gift catalogue with the user's owned counts and gold.
     */
    void loadGifts();

    /**
     * Sends count of gift to aid; type is the scene, 0 for the text chat.
     */
    void sendGift(GiftSystemBean gift, int count, String aid, int type);

    /**
     * Stores the gift's status (a "new" mark cleared by the user).
     */
    void updateGiftStatus(GiftSystemBean gift);

    void onDestroy();
}
