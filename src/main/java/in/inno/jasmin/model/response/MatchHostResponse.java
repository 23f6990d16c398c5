/*
 * Holds a matched host's aid, name, avatar and gender; isMatching starts as true.
 */
package in.inno.jasmin.model.response;

public class MatchHostResponse {
    public String aid;
    public String name;
    public String head;
    public int gender;
    public boolean isMatching = true;
}
