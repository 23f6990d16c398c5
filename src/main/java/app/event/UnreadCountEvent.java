/*
 * An Event with one unread field, assigned after default construction.
 */
package app.event;

/**
 * 未读通知
 */

public class UnreadCountEvent implements Event {
  public int unread;
}
