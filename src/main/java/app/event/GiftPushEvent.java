/*
 * Pairs a ReceiveGiftPushModel with an int status; both fields stay mutable, and the class does
 * not implement Event.
 */
package app.event;

import in.inno.jasmin.model.ReceiveGiftPushModel;

public class GiftPushEvent {
    public ReceiveGiftPushModel model;
    public int status;

    public GiftPushEvent(ReceiveGiftPushModel model, int status) {
        this.model = model;
        this.status = status;
    }
}
