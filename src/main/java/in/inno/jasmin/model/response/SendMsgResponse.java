/*
 * Holds the message id, in the field mid, for a sent message.
 */
package in.inno.jasmin.model.response;

@SuppressWarnings("unused")
public class SendMsgResponse {
    //消息id
    public String mid;
}
