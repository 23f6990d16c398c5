// Stand-in for Google Play's own record of in-app purchases, which a real server reads through the Play
// Developer API by purchase token: the billing stand-in (com.anjlab BillingProcessor) records here each
// purchase it completes, and the replacement backend verifies the receipts the app sends against it.
package replacement.play;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayOrders {

    /** One completed purchase as Play keeps it. */
    public static final class Order {
        public final String orderId, packageName, productId, purchaseToken, developerPayload;
        public final long purchaseTime;

        Order(String orderId, String packageName, String productId, String purchaseToken, String developerPayload, long purchaseTime) {
            this.orderId = orderId;
            this.packageName = packageName;
            this.productId = productId;
            this.purchaseToken = purchaseToken;
            this.developerPayload = developerPayload;
            this.purchaseTime = purchaseTime;
        }
    }

    private static final Map<String, Order> BY_TOKEN = new LinkedHashMap<>();

    private PlayOrders() {
    }

    public static synchronized void record(String orderId, String packageName, String productId, String purchaseToken,
                                           String developerPayload, long purchaseTime) {
        BY_TOKEN.put(purchaseToken, new Order(orderId, packageName, productId, purchaseToken, developerPayload, purchaseTime));
    }

    /** The purchase with this token, or null when Play never sold it. */
    public static synchronized Order byToken(String purchaseToken) {
        return BY_TOKEN.get(purchaseToken);
    }

    /** The purchase with this Play order id (GPA.xxxx-xxxx-xxxx-xxxxx), or null. */
    public static synchronized Order byOrderId(String orderId) {
        for (Order order : BY_TOKEN.values()) {
            if (order.orderId.equals(orderId)) return order;
        }
        return null;
    }
}
