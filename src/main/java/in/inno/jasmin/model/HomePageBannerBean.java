package in.inno.jasmin.model;

/**
 * A page of the profile banner, copied from a BannerListBean: type 0 is a photo (image), any
 * other type a video (url, with image as its cover).
 */
public class HomePageBannerBean {
    public int type;
    public String url;
    public String image;
}
