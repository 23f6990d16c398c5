/*
 * Holds the store's item list and, from the pay_list key, the payment options offered.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import in.inno.jasmin.model.DiamondGPStoreListBean;
import in.inno.jasmin.model.PayInfo;

import java.util.List;

public class DiamondGPStoreResponse {

    @SerializedName("list")
    public List<DiamondGPStoreListBean> list;
    @SerializedName("pay_list")
    public List<PayInfo> mPayInfos;
}
