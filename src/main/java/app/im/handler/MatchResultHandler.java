/*
 * Relays a RecvMatchResult to EventBus subscribers only if it arrived within 30 seconds. The delay
 * is logged, and receipt and timeout events go to analytics.
 */
package app.im.handler;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.network.json.JsonUtils;

import d.j.a.Logger;

import in.inno.jasmin.imlib.handler.IMessageHandler;
import in.inno.jasmin.imlib.msg.base.Message;
import in.inno.jasmin.imlib.msg.impl.RecvMatchResult;

import org.greenrobot.eventbus.EventBus;

public class MatchResultHandler implements IMessageHandler {

    @Override
    public void handle(Message msg) {
        if (msg instanceof RecvMatchResult){
            long now = System.currentTimeMillis() - UserManager.getManager().getTimestamp();
            RecvMatchResult result = (RecvMatchResult) msg;
            // Here the timestamp is multiplied by 1000, so it is treated as seconds: 100 against
            // an adjusted now of 131,000 ms gives 31,000 ms, and the result is dropped.
            long delay = now - result.timestamp * 1000L;
            Logger.d("VideoChat", "video invite received delay=" + delay + " ms,user=" + JsonUtils.toJson(result));
            AnalyticsManager.getInstance().onEvent("au_socket_receive_recommend");
            if (delay > 1000 * 30) {
                AnalyticsManager.getInstance().onEvent("au_socket_receive_recommend_timeout");
                return;
            }
            EventBus.getDefault().post(result);
        }
    }
}
