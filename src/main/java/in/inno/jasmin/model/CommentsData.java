package in.inno.jasmin.model;

/**
 * Body of POST /chat/upload/evaluate: the rating of a finished call.
 */
public class CommentsData {
    public String aid;
    public String cid;
    public int evaluateType;
    public int star;
    public String textId;
}
