/*
 * Converts a received RecvGiftMessage into a ReceiveGiftPushModel addressed to the signed-in user
 * taken from UserManager. It then posts the model, together with the message type, as a
 * GiftPushEvent on the default EventBus.
 */
package app.im.handler;

import app.account.UserManager;
import app.event.GiftPushEvent;

import in.inno.jasmin.imlib.handler.IMessageHandler;
import in.inno.jasmin.imlib.msg.base.Message;
import in.inno.jasmin.imlib.msg.impl.RecvGiftMessage;
import in.inno.jasmin.model.ReceiveGiftPushModel;

import org.greenrobot.eventbus.EventBus;

public class GiftPushHandler implements IMessageHandler {
    @Override
    public void handle(Message msg) {
        if (msg instanceof RecvGiftMessage){
            ReceiveGiftPushModel model=new ReceiveGiftPushModel();
            RecvGiftMessage data= (RecvGiftMessage) msg;
            model.sendId=data.aid;
            model.receiveId= UserManager.getManager().getUserId();
            model.receiveName=UserManager.getManager().getUserName();
            model.sendName=data.sendName;
            model.head=data.head;
            model.gicon=data.gicon;
            model.giftid=data.gid;
            // The price is stored negated, so a price of 50 becomes beans of -50.
            model.beans=-data.price;
            model.timestamp=data.timestamp;
            // The timestamp is copied first and then multiplied by 1000, so 1,700 becomes
            // 1,700,000; each push counts as a single gift.
            model.timestamp=model.timestamp*1000;
            model.number=1;
            model.gname=data.gname;
            model.giftShowName=data.giftShowName;
            model.device=data.device;
            EventBus.getDefault().post(new GiftPushEvent(model,data.type));//gift push
        }
    }
}
