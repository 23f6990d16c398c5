/*
 * Sends a function-scene switch: the constructor stores a scene number and an aid, getType
 * supplies the SEND_FUNC_SCENE code, and writeBody serializes both into a FucScene protobuf.
 */
package in.inno.jasmin.imlib.msg.impl;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.SendMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

/**
 * Description：发送切换功能场景
 */
public class FucSceneMsg extends SendMessage {
    public int fucScene;
    public String aid;

    public FucSceneMsg(int fucScene, String aid) {
        this.fucScene = fucScene;
        this.aid = aid;
    }

    @Override
    public int getType() {
        return MessageType.SEND_FUNC_SCENE.getMsgType();
    }


    /**
     * aid goes to the builder without the null-to-empty guard the other senders use; protobuf
     * setters reject null, so aid must be non-null before writeBody is called.
     */
    @Override
    public byte[] writeBody() {
        return MessageProtobuf.FucScene.newBuilder()
                .setScene(fucScene)
                .setAid(aid)
                .build().toByteArray();
    }

    @Override
    public String toString() {
        return "发送功能场景{" +
                "\"fucScene\":" + fucScene +
                ",\"aid\":\"" + aid + '\"' +
                ",\"header\":" + header +
                '}';
    }
}
