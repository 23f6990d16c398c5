/*
 * Holds one token string, read from the JSON key im_token.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class TokenResponse {
    @SerializedName("im_token")
    public String token;
}
