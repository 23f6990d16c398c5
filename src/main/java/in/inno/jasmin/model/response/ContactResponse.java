/*
 * Holds contact channels as strings: email, facebook and its page id, bbm and phone.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

public class ContactResponse {

    public String email;
    public String facebook;
    @SerializedName("facebook_page_id")
    public String facebookPageId;
    public String bbm;
    public String phone;

}
