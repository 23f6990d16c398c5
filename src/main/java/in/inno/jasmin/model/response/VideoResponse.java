/*
 * Video entry with owner and video ids, urls, a like count and a like flag. It is Serializable so
 * it can be stored or passed whole.
 */
package in.inno.jasmin.model.response;

import java.io.Serializable;

@SuppressWarnings("unused")
public class VideoResponse implements Serializable {
    public String aid;
    public String vid;
    public String head;
    public String name;
    public String url;
    public String image;
    public int like;
    public boolean is_like;
}
