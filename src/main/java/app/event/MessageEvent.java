/*
 * An Event whose only field, msg, is set after using the default constructor.
 */
package app.event;

/**
 * 消息
 */

public class MessageEvent implements Event {
    public String msg;
}
