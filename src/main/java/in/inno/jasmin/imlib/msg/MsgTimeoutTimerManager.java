/*
 * Tracks outgoing messages that await a reply, keyed by header msgId, each with its own
 * MsgTimeoutTimer doing the retries. add starts tracking, removeById and removeByType cancel and
 * drop entries, and onResetConnected resends everything still tracked. Timer threads call
 * removeById, so the map is a ConcurrentHashMap.
 */
package in.inno.jasmin.imlib.msg;

import d.j.a.Logger;

import in.inno.jasmin.imlib.base.IMSClientInterface;
import in.inno.jasmin.imlib.msg.base.Message;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @title: 消息发送超时管理器
 *
 */
public class MsgTimeoutTimerManager {

    public Map<Integer, MsgTimeoutTimer> mMsgTimeoutMap = new ConcurrentHashMap<>(); //消息接收超时重试用map，没回应就重新发送消息

    public IMSClientInterface imsClient;


    public MsgTimeoutTimerManager(IMSClientInterface imsClient) {
        this.imsClient = imsClient;
    }

    /**
     * Heartbeats and server-received acks are never tracked, so they are never resent.
     */
    public void add(Message msg) {
        int type = msg.getMsgType();
        if (type == MessageType.HEARTBEAT.getMsgType() || type == MessageType.SERVER_RECEIVED_ACK.getMsgType()) {
            return;
        }
        if (type == MessageType.HANDSHAKE.getMsgType()) { //握手只认最后一次请求结果
            removeByType(type);
        }
        int msgId = msg.getHeader().getMsgId();
        // A repeated msgId keeps the existing timer and its resend count; only the log line still
        // runs.
        if (!mMsgTimeoutMap.containsKey(msgId)) {
            MsgTimeoutTimer timeoutTask = new MsgTimeoutTimer(imsClient, msg);
            mMsgTimeoutMap.put(msgId, timeoutTask);
        }
        Logger.i("IM", "添加消息到发送超时管理器，message=" + msg.getHeader().getMsgId() + "\t当前管理器消息数：" + mMsgTimeoutMap.size());

    }


    /**
     * Resends every tracked message once through sendMsg and leaves each timer's resend count and
     * lastSendTime unchanged, so retries continue on their existing schedule.
     */
    public synchronized void onResetConnected() {
        for (Map.Entry<Integer, MsgTimeoutTimer> next : mMsgTimeoutMap.entrySet()) {
            MsgTimeoutTimer timeoutTask = next.getValue();
            //重发消息
            timeoutTask.sendMsg();
        }
    }

    public void removeById(int msgId) {
        // The atomic remove means only one caller gets the timer back and cancels it, even when
        // two callers remove the same id at once.
        MsgTimeoutTimer remove = mMsgTimeoutMap.remove(msgId);
        if (remove != null) {
            Message msg = remove.getMsg();
            remove.cancel();
            Logger.i("IM", "从发送消息管理器移除消息，message=" + msg.getHeader().getMsgId());
        }
    }

    public void removeByType(int msgType) {
        // ConcurrentHashMap entry-set iterators support remove; each matching timer is cancelled
        // before its entry is dropped, and nothing is logged here.
        Iterator<Map.Entry<Integer, MsgTimeoutTimer>> iterator = mMsgTimeoutMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, MsgTimeoutTimer> next = iterator.next();
            MsgTimeoutTimer timeoutTask = next.getValue();
            Message msg = timeoutTask.getMsg();
            if (msg.getMsgType() == msgType) {
                timeoutTask.cancel();
                iterator.remove();
            }
        }
    }
}
