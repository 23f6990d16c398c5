/*
 * Carries a single cid string, fixed at construction; it is not an Event.
 */
package app.event;

public class ClientIdEvent {
    public final String cid;

    public ClientIdEvent(final String cid) {
        this.cid = cid;
    }
}
