package in.inno.jasmin.model;

/**
 * Body of POST /video/pay: the video to unlock and its owner.
 */
public class UnlockVideoModel {
    public String vid;
    public String aid;

    public UnlockVideoModel(String vid, String aid) {
        this.vid = vid;
        this.aid = aid;
    }
}
