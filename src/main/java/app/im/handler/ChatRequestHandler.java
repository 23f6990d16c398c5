/*
 * Turns an incoming RecvChatRequest into the call-waiting screen for the callee. Every invite is
 * logged and counted before its age is checked. Invites older than 30 seconds are dropped with a
 * timeout event. Others are copied into a VChatMsg, marked as not self-initiated, and handed to
 * CallingWaitActivity.
 */
package app.im.handler;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.network.json.JsonUtils;

import d.j.a.Logger;

import in.inno.jasmin.core.App;
import in.inno.jasmin.imlib.handler.IMessageHandler;
import in.inno.jasmin.imlib.msg.base.Message;
import in.inno.jasmin.imlib.msg.impl.RecvChatRequest;
import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.mvp.video.waiting.CallingWaitActivity;

public class ChatRequestHandler implements IMessageHandler {

    @Override
    public void handle(Message msg) {
        if (msg instanceof RecvChatRequest) {
            // Local clock minus the value UserManager.getTimestamp returns; delay below compares
            // this adjusted time with request.timestamp, treating that timestamp as milliseconds.
            long now = System.currentTimeMillis() - UserManager.getManager().getTimestamp();
            RecvChatRequest request = (RecvChatRequest) msg;
            long delay = now - request.timestamp;
            Logger.i("VideoChat", "video invite received delay=" + delay + " ms,data=" + JsonUtils.toJson(msg));
            AnalyticsManager.getInstance().onEvent("video_chat_socket_receive_video");
            // For example, an adjusted now of 1,000,045,000 against a timestamp of 1,000,000,000
            // gives 45,000 ms, over the 30,000 ms limit, so only the timeout event is recorded and
            // no screen opens.
            if (delay > 1000 * 30) {
                AnalyticsManager.getInstance().onEvent("video_chat_socket_receive_video_timeout");
                return;
            }
            VChatMsg data = new VChatMsg();
            data.aid = request.aid;
            data.name = request.name;
            data.type = request.callType;
            data.cid = request.cid;
            data.channel = request.channel;
            data.speed = request.price;
            data.isSelfCaller = false;
            data.fromType = request.fromType;
            data.timestamp = request.timestamp;
            data.fakeCall = request.fakeCall;
            if(data.fakeCall){
                AnalyticsManager.getInstance().onEvent("receive_fake_call");
            }
            data.svipFreeTime = request.svipFreeTime;
            data.callingCardTime = request.callingCardTime;
            CallingWaitActivity.startCallWait(App.getInstance(), data, false);
        }
    }
}
