/*
 * Carries an int reason and a cid, both mutable; it does not implement Event.
 */
package app.event;

public class CallEndEvent {
    public int reason;
    public String cid;

    public CallEndEvent(int reason, String cid) {
        this.reason = reason;
        this.cid = cid;
    }
}
