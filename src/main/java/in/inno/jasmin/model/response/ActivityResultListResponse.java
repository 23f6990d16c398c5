/*
 * Holds one page of activity results, with nextPage showing whether more pages remain.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityResultListResponse {

    @SerializedName("list")
    public List<ActivityResultResponse> list;
    @SerializedName("next_page")
    public boolean nextPage;
}
