/*
 * Holds one page of official messages, with nextPage telling whether more follow.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import in.inno.jasmin.model.Officialbean;

import java.util.List;

public class OfficialResponse {

    public List<Officialbean> list;
    @SerializedName("next_page")
    public boolean nextPage;
}
