/*
 * Holds a single gold value read from the gold key.
 */
package in.inno.jasmin.model.response;

public class PayOrderPatchResponse {

    public int gold;
}
