/*
 * Holds an amount and a currency as strings, plus an integer gold count.
 */
package in.inno.jasmin.model.response;

@SuppressWarnings("unused")
public class UPIVerifyResponse {
    public String amount;
    public String currency;
    public int gold;
}
