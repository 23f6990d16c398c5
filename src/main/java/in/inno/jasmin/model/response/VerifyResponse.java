/*
 * Holds two integers, first_charge and gold, each mapped by field name.
 */
package in.inno.jasmin.model.response;

@SuppressWarnings("unused")
public class VerifyResponse {
    public int first_charge;
    public int gold;
}
