/*
 * Request data for translating text: message id, user id, target language and body, mapped to
 * msg_id, uid, target_language and msgBody. It has no source language field, and the constructor
 * fills all four fields.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

public class TranslateTextBean {
    @SerializedName("msg_id")
    public String msgId;
    @SerializedName("uid")
    public String uid;
    @SerializedName("target_language")
    public String targetLanguage;
    @SerializedName("msgBody")
    public String msgBody;

    public TranslateTextBean(String msgId, String uid, String targetLanguage, String msgBody) {
        this.msgId = msgId;
        this.uid = uid;
        this.targetLanguage = targetLanguage;
        this.msgBody = msgBody;
    }
}
