package in.inno.jasmin.model;

import java.io.Serializable;

/**
 * A payment method offered by the store.
 */
public class PayInfo implements Serializable {
    public String name;
    public String pic;
    public String pid;
    public int limit;
    public int bound;
    public int url_type;
    public String param;
}
