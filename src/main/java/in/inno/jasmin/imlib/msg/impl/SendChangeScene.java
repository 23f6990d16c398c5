/*
 * Announces a scene switch. The constructor records the old and new scene numbers, getType reports
 * CHANGE_SCENE, and writeBody serializes both into a ChangeScene protobuf.
 */
package in.inno.jasmin.imlib.msg.impl;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.SendMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

/**
 * Description：发送场景切换消息
 */
public class SendChangeScene extends SendMessage {
    public int oldScene;
    public int newScene;

    public SendChangeScene(int oldScene, int newScene) {
        this.oldScene = oldScene;
        this.newScene = newScene;
    }

    @Override
    public int getType() {
        return MessageType.CHANGE_SCENE.getMsgType();
    }

    @Override
    public String toString() {
        return "发送场景切换消息{" +
                "header=" + header +
                ", oldScene=" + oldScene +
                ", newScene=" + newScene +
                '}';
    }

    /**
     * Both ints are written as given, with no check that they differ, so equal scenes are sent
     * unchanged.
     */
    @Override
    public byte[] writeBody() {
        return MessageProtobuf.ChangeScene.newBuilder()
                .setOldScene(oldScene)
                .setNewScene(newScene)
                .build()
                .toByteArray();
    }
}
