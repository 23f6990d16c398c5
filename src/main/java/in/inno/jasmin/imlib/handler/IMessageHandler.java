/*
 * Per-type message callback, returned by MessageHandlerFactory and invoked by MessageHandler.
 */
package in.inno.jasmin.imlib.handler;

import in.inno.jasmin.imlib.msg.base.Message;

public interface IMessageHandler {
    void handle(Message msg);
}
