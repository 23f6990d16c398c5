/*
 * An Event with unread and type fields, both set after default construction.
 */
package app.event;

public class TypeUnreadEvent implements Event {
  public int type;
  public int unread;
}
