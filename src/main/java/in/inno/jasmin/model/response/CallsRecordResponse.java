/*
 * Holds one page of call records, with nextPage telling whether more pages follow.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallsRecordResponse {

    @SerializedName("next_page")
    public boolean nextPage;
    public List<CallsRecord> list;

    public class CallsRecord {
        public String head;
        public String name;
        @SerializedName("record_id")
        public String recordId;
        public String aid;
        public long ctime;

        public int whoCall;
        public int status;

        /**
         * Filled from the high_light key, while whoCall and status are read under their own field
         * names.
         */
        @SerializedName("high_light")
        public int propertyType;
    }
}
