/*
 * Video entry with ids, urls, a paid flag and upload progress held as bytesCurrent out of
 * bytesTotal.
 */
package in.inno.jasmin.model.response;

@SuppressWarnings("unused")
public class UserVideoResponse {
    public String vid;
    public String url;
    public String image;
    public int status;
    public boolean paid;
    public boolean isUploading;
    public long bytesTotal;
    public long bytesCurrent;
    public int id;
}
