/*
 * Holds up to four auto-reply texts and a reply type, read from the JSON keys type and content_a
 * to content_d.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

public final class AutoReplyBean {

    /**
     * The defaults of 1 and empty strings come from field initializers, which Gson keeps when a
     * key is absent because the class has a no-arg constructor.
     */
    public @SerializedName("type")
    Integer replyType = 1;
    public @SerializedName("content_a")
    String contentA = "";

    public @SerializedName("content_b")
    String contentB = "";

    public @SerializedName("content_c")
    String contentC = "";

    public @SerializedName("content_d")
    String contentD = "";

    /**
     * Accessors are final and simply read or replace a field, with no checks.
     */
    public final String getContentA() {
        return this.contentA;
    }

    public final void setContentA(String contentA) {
        this.contentA = contentA;
    }

    public final String getContentB() {
        return this.contentB;
    }

    public final void setContentB(String contentB) {
        this.contentB = contentB;
    }

    public final String getContentC() {
        return this.contentC;
    }

    public final void setContentC(String contentC) {
        this.contentC = contentC;
    }

    public final String getContentD() {
        return this.contentD;
    }

    public final void setContentD(String contentD) {
        this.contentD = contentD;
    }

    public final Integer getReplyType() {
        return this.replyType;
    }

    public final void setReplyType(Integer replyType) {
        this.replyType = replyType;
    }

}
