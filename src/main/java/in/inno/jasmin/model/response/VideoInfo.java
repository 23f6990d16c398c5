/*
 * Video details: owner aid, name and head, image and url, price, status, and like, follow and paid
 * flags.
 */
package in.inno.jasmin.model.response;

public class VideoInfo {
    public String aid;
    public String name;
    public String head;
    public String image;
    public String url;
    /**
     * 价格
     */
    public int price;
    /**
     * 状态
     */
    public int status;
    public boolean is_like;
    public boolean isFollowed;
    public boolean paid;
}
