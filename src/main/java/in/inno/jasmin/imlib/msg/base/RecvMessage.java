/*
 * Base for received messages; writeBody returns an empty array, so serializing one yields no body
 * bytes.
 */
package in.inno.jasmin.imlib.msg.base;

/**
 * @title: 客户端接收消息基类
 */

public abstract class  RecvMessage extends Message {


    @Override
    public byte[] writeBody() {
        return new byte[0];
    }

}
