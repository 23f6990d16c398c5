/*
 * Forwards calling-card time updates: a RecvUpdateCallingCardTime message is posted unchanged on
 * the default EventBus, and any other message type is ignored.
 */
package app.im.handler;

import in.inno.jasmin.imlib.handler.IMessageHandler;
import in.inno.jasmin.imlib.msg.base.Message;
import in.inno.jasmin.imlib.msg.impl.RecvUpdateCallingCardTime;

import org.greenrobot.eventbus.EventBus;

public class CallingCardTimeHandler implements IMessageHandler {
    @Override
    public void handle(Message msg) {
        if (msg instanceof RecvUpdateCallingCardTime) {
            EventBus.getDefault().post(msg);
        }
    }
}
