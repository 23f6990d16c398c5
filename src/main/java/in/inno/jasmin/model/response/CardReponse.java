/*
 * Holds wallet cards parsed from a JSON key named data.
 */
package in.inno.jasmin.model.response;

import java.util.List;

public class CardReponse {
    public List<WalletResponse.CardBean> data;
}
