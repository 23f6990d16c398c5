/*
 * Holds one page of languages, each with a code and a display name, for a multi-type list.
 */
package in.inno.jasmin.model.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanguageListResponse {

    @SerializedName("next_page")
    public boolean nextPage;
    @SerializedName("list")
    public List<LanguageInfo> list;

    public static class LanguageInfo implements MultiItemEntity {
        @SerializedName("lang_id")
        public String languageCode;
        @SerializedName("lang_name")
        public String languageName;

        /**
         * These have no key mapping, so JSON fills them only under their field names; getItemType
         * returns itemType unchanged.
         */
        public int itemType = 0;
        public int background;

        @Override
        public int getItemType() {
            return itemType;
        }
    }

}
