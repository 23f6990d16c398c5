/*
 * Retries one outgoing message on a fixed timer until the timer is removed from the client's
 * MsgTimeoutTimerManager. Each MsgTimeoutTask run resends through sendMsg. When the client is
 * closed, or the run count exceeds the client's resend limit, the task removes this entry from the
 * manager; in the second case it also calls resetConnect.
 */
package in.inno.jasmin.imlib.msg;

import android.util.Log;

import in.inno.jasmin.imlib.base.IMSClientInterface;
import in.inno.jasmin.imlib.msg.base.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @title: 消息发送超时定时器
 */
public class MsgTimeoutTimer extends Timer {

    public Message msg;

    public MsgTimeoutTask task;

    public int currentResendCount;

    public IMSClientInterface imsClient;

    public long lastSendTime;


    public MsgTimeoutTimer(IMSClientInterface imsClient, Message msg) {
        this.imsClient = imsClient;
        this.msg = msg;
        task = new MsgTimeoutTask();
        // The first retry fires one full resend interval after construction, then one follows
        // every interval.
        this.schedule(task, imsClient.getResendInterval(), imsClient.getResendInterval());
    }

    public Message getMsg() {
        return msg;
    }

    @Override
    public void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        super.cancel();
    }

    public void sendMsg() {
        Log.i("IM", "正在重发消息，message=" + msg.getHeader().getMsgId());
        imsClient.sendMsg(msg, false);
    }


    private class MsgTimeoutTask extends TimerTask {
        @Override
        public void run() {
            // When the client is closed, removeById drops this entry and, through cancel, stops
            // this timer.
            if (imsClient.isClosed()) {
                if (imsClient.getMsgTimeoutTimerManager() != null) {
                    imsClient.getMsgTimeoutTimerManager().removeById(msg.getHeader().getMsgId());
                }
                return;
            }
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastSendTime) < 1000) return; //必须间隔大于 1000 ms
            // lastSendTime starts at 0, so the first run always passes the 1000 ms gate; with a
            // resend interval under 1000 ms, some runs are skipped.
            lastSendTime = currentTime;
            // The count rises before the check, so with a resend limit of 3, runs one to three
            // resend and run four removes the entry and calls resetConnect.
            currentResendCount++;
            //接收消息超时，重试发送
            if (currentResendCount > imsClient.getResendCount()) {
                //重发超过次数 重连
                imsClient.getMsgTimeoutTimerManager().removeById(msg.getHeader().getMsgId());
                Log.d("IM", "消息发送失败，重连");
                imsClient.resetConnect();
                currentResendCount = 0;
                return;
            }
            //重发
            sendMsg();
        }
    }


}
