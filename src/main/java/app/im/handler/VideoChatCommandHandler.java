/*
 * Splits RecvVideoChatCommand messages by action code into EventBus events that each carry the
 * message's cid. Action 3 becomes a ClientIdEvent, action 2 a CallEndEvent with the reason, and
 * any other action a VideoChatCommandEvent wrapping the whole command.
 */
package app.im.handler;

import app.event.CallEndEvent;
import app.event.ClientIdEvent;
import app.event.VideoChatCommandEvent;

import in.inno.jasmin.imlib.handler.IMessageHandler;
import in.inno.jasmin.imlib.msg.base.Message;
import in.inno.jasmin.imlib.msg.impl.RecvVideoChatCommand;

import org.greenrobot.eventbus.EventBus;

public class VideoChatCommandHandler implements IMessageHandler {

    @Override
    public void handle(Message msg) {
        if (msg instanceof RecvVideoChatCommand){
            RecvVideoChatCommand data=(RecvVideoChatCommand)msg;
            if (data.action==3) {
                EventBus.getDefault().post(new ClientIdEvent(data.cid));
            }else if (data.action==2){
                EventBus.getDefault().post(new CallEndEvent(data.reason,data.cid));
            }else {
                EventBus.getDefault().post(new VideoChatCommandEvent(data,data.cid));//video chat
            }
        }
    }
}
