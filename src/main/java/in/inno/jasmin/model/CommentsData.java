package in.inno.jasmin.model;

import java.util.List;

/**
 * Body of POST /chat/upload/evaluate: the rating of a finished call.
 */
public class CommentsData {
    public String aid;
    public String cid;
    public int evaluateType;
    public int star;
    public List<String> textId;
}
