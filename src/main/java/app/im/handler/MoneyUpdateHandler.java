/*
 * Posts each received RecvUpdateMoney message unchanged on the default EventBus; every other
 * message type passes through with no effect.
 */
package app.im.handler;

import in.inno.jasmin.imlib.handler.IMessageHandler;
import in.inno.jasmin.imlib.msg.base.Message;
import in.inno.jasmin.imlib.msg.impl.RecvUpdateMoney;

import org.greenrobot.eventbus.EventBus;

public class MoneyUpdateHandler implements IMessageHandler {
    @Override
    public void handle(Message msg) {
        if (msg instanceof RecvUpdateMoney){
            EventBus.getDefault().post(msg);
        }
    }
}
