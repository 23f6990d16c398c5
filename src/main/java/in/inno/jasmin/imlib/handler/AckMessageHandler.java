/*
 * Handles server acknowledgements of sent messages. For a RecvSendMsgAck, it removes the
 * acknowledged message id from the client's timeout timer manager. Every other message type is
 * ignored.
 */
package in.inno.jasmin.imlib.handler;

import in.inno.jasmin.imlib.base.IMSClientInterface;
import in.inno.jasmin.imlib.msg.base.Message;
import in.inno.jasmin.imlib.msg.impl.RecvSendMsgAck;

public class AckMessageHandler implements IMessageHandler {

    public IMSClientInterface mClient;

    public AckMessageHandler(IMSClientInterface client) {
        this.mClient = client;
    }

    @Override
    public void handle(Message msg) {
        if (msg instanceof RecvSendMsgAck) {
            RecvSendMsgAck ack = (RecvSendMsgAck) msg;
            mClient.getMsgTimeoutTimerManager().removeById(ack.msgId);
        }
    }
}
