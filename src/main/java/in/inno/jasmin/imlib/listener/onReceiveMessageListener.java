/*
 * Callback that is handed a received Message through onMessageReceived.
 */
package in.inno.jasmin.imlib.listener;

import in.inno.jasmin.imlib.msg.base.Message;

/**
 * @title: 接收到消息的事件监听者
 */
public interface onReceiveMessageListener {

    void onMessageReceived(Message recMessage);
}
