/*
 * Holds a single token string, mapped from the key token.
 */
package in.inno.jasmin.model.response;

public class WebSocketConnectResponse {
    public String token;
}
