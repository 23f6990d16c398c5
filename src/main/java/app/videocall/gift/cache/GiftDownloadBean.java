package app.videocall.gift.cache;

/**
 * Result of one gift archive download: the gift id (rid), its position in the gift list (pos) and
 * the status: 2 downloaded and unpacked (or already cached), 10001 unzip failed, 10002 MD5
 * mismatch, 10003 nothing saved.
 */
public class GiftDownloadBean {
    public int rid;
    public int pos;
    public int status;
}
