package in.inno.jasmin.model;

import java.io.Serializable;

/**
 * A gold product of the store.
 */
public class DiamondGPStoreListBean implements Serializable {
    public String pid;
    public String price;
    public String currency;
    public String default_price;
    public int gold;
    public int reward_gold;
    public int bind_reward;
    public String bonus;
    public String desc;
    public String image;
    public String gpPrice;
    public int paypal_reward_gold;
    public int paytm_reward_gold;
    public int upi_reward_gold;
    public int premium_reward;
    public int reward_premium_days;
}
