/*
 * Sends a heartbeat through the client whenever it handles a message. The message itself is never
 * inspected.
 */
package in.inno.jasmin.imlib.handler;

import in.inno.jasmin.imlib.base.IMSClientInterface;
import in.inno.jasmin.imlib.msg.base.Message;

public class SendHeartBeatHandler implements IMessageHandler {

    public final IMSClientInterface mClient;

    public SendHeartBeatHandler(IMSClientInterface client) {
        this.mClient = client;
    }

    @Override
    public void handle(Message msg) {
        mClient.sendHeartBeatMsg();
    }
}
