/*
 * Holds a user's name, rid, avatar and uid, read by field name.
 */
package in.inno.jasmin.model.response;

public class CustomIdResponse {

    public String name;
    public String rid;
    public String head;
    public String uid;
}
