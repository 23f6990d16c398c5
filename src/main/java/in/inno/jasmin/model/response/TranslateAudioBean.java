/*
 * Request data for translating a message: message id, user id, source language, target language
 * and message body. Gson writes them under the keys msg_id, uid, source_language, target_language
 * and msgBody. The constructor sets all five fields at once.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

public class TranslateAudioBean {
    @SerializedName("msg_id")
    public String msgId;
    @SerializedName("uid")
    public String uId;
    @SerializedName("source_language")
    public String sourceLanguage;
    @SerializedName("target_language")
    public String targetLanguage;
    @SerializedName("msgBody")
    public String msgBody;

    public TranslateAudioBean(String msgId, String uId, String sourceLanguage, String targetLanguage, String msgBody) {
        this.msgId = msgId;
        this.uId = uId;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.msgBody = msgBody;
    }
}
