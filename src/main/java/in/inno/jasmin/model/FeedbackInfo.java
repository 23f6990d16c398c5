package in.inno.jasmin.model;

/**
 * Body of POST /user/feedback: the problem text and how to reach the user.
 */
public class FeedbackInfo {
    public String content;
    public String contact;

    public FeedbackInfo(String content, String contact) {
        this.content = content;
        this.contact = contact;
    }
}
