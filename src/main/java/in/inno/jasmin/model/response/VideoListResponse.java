/*
 * One page of VideoResponse items, with the boolean read from next_page.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListResponse {
    public List<VideoResponse> list;
    @SerializedName("next_page")
    public boolean nextPage;
}
