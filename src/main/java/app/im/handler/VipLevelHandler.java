/*
 * On any RecvSysNotification, stores 2 under the is_show_bind_dialog preference, posts the
 * notification's type wrapped in a TypeWrapper on the default EventBus, and logs that type.
 */
package app.im.handler;

import app.event.TypeWrapper;
import app.util.PrefsUtils;

import d.j.a.Logger;

import in.inno.jasmin.imlib.handler.IMessageHandler;
import in.inno.jasmin.imlib.msg.base.Message;
import in.inno.jasmin.imlib.msg.impl.RecvSysNotification;

import org.greenrobot.eventbus.EventBus;

public class VipLevelHandler implements IMessageHandler {
    @Override
    public void handle(Message msg) {
        if (msg instanceof RecvSysNotification){
            PrefsUtils.putInt2("is_show_bind_dialog",2);
            RecvSysNotification data=(RecvSysNotification)msg;
            EventBus.getDefault().post(new TypeWrapper(data.type));//vip level update
            Logger.E("vipLevel from IM ="+data.type);
        }
    }
}
