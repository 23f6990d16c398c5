/*
 * Returns the TCPClient singleton as the IMSClientInterface implementation.
 */
package in.inno.jasmin.imlib.base;

import in.inno.jasmin.imlib.client.TCPClient;

public class IMSClientFactory {
    public static IMSClientInterface getIMSClient() {
        return TCPClient.getInstance();
    }
}
