package in.inno.jasmin.model;

import java.io.Serializable;

/**
 * A gift of the catalogue: id (rid), names, icon, price in gold, owned count, animation archive
 * (url, md5) and how it unpacks (type).
 */
public class GiftSystemBean implements Serializable {
    public int rid;
    public String gname;
    public String giftShowName;
    public String gicon;
    public int price;
    public int number;
    public String url;
    public String md5;
    public int type;
    public int status;
    public int position;
    public boolean isSelectGift;
}
