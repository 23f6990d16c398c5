/*
 * Pairs a message id and its original body with the translated text. The JSON keys are msgId,
 * translateText and msgBody, so the text field's name differs from its key.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

public class TranslateTextResponse {

    @SerializedName("msgId")
    public String msgId;
    @SerializedName("translateText")
    public String translatedText;
    @SerializedName("msgBody")
    public String msgBody;

    public TranslateTextResponse(String msgId, String translatedText, String msgBody) {
        this.msgId = msgId;
        this.translatedText = translatedText;
        this.msgBody = msgBody;
    }

}
