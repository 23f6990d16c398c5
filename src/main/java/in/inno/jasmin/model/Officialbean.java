package in.inno.jasmin.model;

/**
 * A system notice of /official/list.
 */
public class Officialbean {
    public String title;
    public String body;
    public String picture;
    public String url;
    public String mtime;
}
