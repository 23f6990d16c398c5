/*
 * Public-field holder with no logic; PaypallinkBean copies its pid, price and currency into the
 * PayPal payment body, so those three fields must keep their meaning.
 */
package in.inno.jasmin.model;

/**
 * A gold product of the store.
 */
public class DiamondGPStoreListBean {
    public String pid;
    public String price;
    public String currency;
    public String default_price;
    public int gold;
    public int reward_gold;
    public int bind_reward;
    public int bonus;
    public String desc;
    public String image;
    public String gpPrice;
    public int paypal_reward_gold;
    public int paytm_reward_gold;
    public int upi_reward_gold;
    public int premium_reward;
    public int reward_premium_days;
}
