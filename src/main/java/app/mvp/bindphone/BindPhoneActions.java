/*
 * Presenter operations: fetch configuration, and bind a phone using an access token.
 */
package app.mvp.bindphone;

public interface BindPhoneActions {

    void loadConfig();

    void bindPhone(String accessToken, String phoneNumber);

}
