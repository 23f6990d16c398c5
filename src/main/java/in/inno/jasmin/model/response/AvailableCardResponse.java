/*
 * Holds one page of wallet cards, with nextPage telling whether more follow.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableCardResponse {
    public List<WalletResponse.CardBean> list;
    @SerializedName("next_page")
    public boolean nextPage;
}
