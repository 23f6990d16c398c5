/*
 * Base for outgoing messages; readBody ignores its input and leaves all fields unchanged.
 */
package in.inno.jasmin.imlib.msg.base;

/**
 * @title: 客户端发送消息基类
 */

public abstract class  SendMessage extends Message {

    @Override
    public void readBody(byte[] body) {

    }

}
