/*
 * Holds one purchase record as an ObjectBox entity with public fields that GPPurchaseCursor reads
 * directly when saving; the cursor writes the store-assigned id back into id after each put.
 */
package in.inno.jasmin.db.model;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

/**
 * 购买记录表
 */
@Entity
public class GPPurchase implements Serializable {
    /**
     * Overwritten by GPPurchaseCursor.put with the id the native call returns.
     */
    public long id;
    public String orderId;
    public String packageName;                //APP包名
    public String productId;                  //商品ID
    public long purchaseTime;                   //购买时间
    public String purchaseToken;               //购买令牌
    public boolean autoRenewing;                //是否自动续费
    public int state;
    public int purchaseState;
    public String price;                       //价格
    public String currency;                    //货币单位

    @Override
    public String toString() {
        // Prints every field except id, price and currency.
        return "GPPurchase{" +
                "orderId='" + orderId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", productId='" + productId + '\'' +
                ", purchaseTime=" + purchaseTime +
                ", purchaseToken='" + purchaseToken + '\'' +
                ", autoRenewing=" + autoRenewing +
                ", state=" + state +
                ", purchaseState=" + purchaseState +
                '}';
    }
}
