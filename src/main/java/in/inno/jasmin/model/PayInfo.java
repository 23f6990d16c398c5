package in.inno.jasmin.model;

import java.util.List;

/**
 * A payment method offered by the store.
 */
public class PayInfo {
    public String name;
    public String pic;
    public String pid;
    public List<String> limit;
    public String bound;
    public int url_type;
    public String param;
}
