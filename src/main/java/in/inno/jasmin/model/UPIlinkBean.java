package in.inno.jasmin.model;

/**
 * Body of POST /pay/upi/payment: the product to pay for.
 */
public class UPIlinkBean {
    public String pid;

    public UPIlinkBean(String pid) {
        this.pid = pid;
    }
}
