/*
 * Holds a single link string read from the link key.
 */
package in.inno.jasmin.model.response;

public class PaypalResponse {

    public String link;
}
