package in.inno.jasmin.model;

/**
 * Body of POST /pay/paytm/payment: the product to pay for.
 */
public class PaytmlinkBean {
    public String pid;
}
