/*
 * Holds a single long timestamp for a gift send result.
 */
package in.inno.jasmin.model.response;

@SuppressWarnings("unused")
public class SendGiftResponse {
    public long timestamp;
}
