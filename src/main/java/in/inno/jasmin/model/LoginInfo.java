package in.inno.jasmin.model;

/**
 * Body of POST /user/login: the sign-in provider (type 1 Google, 2 Facebook, 3 phone), its token
 * and the profile data the provider gave.
 */
public class LoginInfo {
    public int type;
    public String token;
    public String name;
    public String head;
    public String birthday;
    public String phoneNumber;
    public String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
