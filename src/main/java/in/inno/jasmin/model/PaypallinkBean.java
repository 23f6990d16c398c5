package in.inno.jasmin.model;

/**
 * Body of POST /pay/paypal/payment: the product to pay for, with its price and currency.
 */
public class PaypallinkBean {
    public String pid;
    public String price;
    public String currency;

    public PaypallinkBean(DiamondGPStoreListBean goods) {
        this.pid = goods.pid;
        this.price = goods.price;
        this.currency = goods.currency;
    }
}
