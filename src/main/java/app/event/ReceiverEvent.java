/*
 * An Event whose only field, toUid, is assigned after default construction.
 */
package app.event;

public class ReceiverEvent implements Event {
    public String toUid;
}
