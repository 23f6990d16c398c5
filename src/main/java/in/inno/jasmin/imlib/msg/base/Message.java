/*
 * Base for every protocol message: a MsgHeader plus a body that subclasses serialize with
 * writeBody and parse with readBody.
 */
package in.inno.jasmin.imlib.msg.base;

/**
 * @title: 消息的基类
 */
public abstract class Message {
    /**
     * Runs inside the base constructor, before subclass fields are set, so getType must return a
     * value that needs no subclass state; each construction gets a freshly stamped header with a
     * new msgId.
     */
    public MsgHeader header = new MsgHeader(getType());

    public Message() {
    }

    public MsgHeader getHeader() {
        return header;
    }

    public int getMsgType() {
        return header.getMsgType();
    }

    public abstract int getType();

    public abstract byte[] writeBody();

    public abstract void readBody(byte[] body);

    public void setHeader(MsgHeader header) {
        this.header = header;
    }

    @Override
    public String toString() {
        return "Message{" +
                "header=" + header +
                '}';
    }
}
