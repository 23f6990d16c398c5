/*
 * Wraps each RecvTextChatMessage in a TextMessageEvent and posts it on the default EventBus, so
 * subscribers listen for the event type; other messages are ignored.
 */
package app.im.handler;

import app.event.TextMessageEvent;

import in.inno.jasmin.imlib.handler.IMessageHandler;
import in.inno.jasmin.imlib.msg.base.Message;
import in.inno.jasmin.imlib.msg.impl.RecvTextChatMessage;

import org.greenrobot.eventbus.EventBus;

public class TextChatHandler implements IMessageHandler{
    @Override
    public void handle(Message msg) {
        if (msg instanceof RecvTextChatMessage){
            EventBus.getDefault().post(new TextMessageEvent((RecvTextChatMessage) msg));//text message
        }
    }
}
