package in.inno.jasmin.model;

/**
 * A picture or video of a user's profile banner.
 */
public class BannerListBean {
    public String image;
    public int type;
    public String url;
}
