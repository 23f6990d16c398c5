/*
 * Holds one page of balance changes, with nextPage telling whether more follow.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoneyDetailResponse {

    @SerializedName("next_page")
    public boolean nextPage;
    public List<MoneyDetailBean> list;

    /**
     * These fields have no key mapping, so the JSON keys must match the names, such as act_type
     * and record_id.
     */
    public class MoneyDetailBean {

        public long ctime;
        public String aid;
        public String desc;
        public int change;
        public String title;
        public int action;
        public int rid;
        public int act_type;
        public int record_id;
    }
}
