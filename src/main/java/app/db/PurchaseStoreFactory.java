/*
 * Returns a new PurchaseStore on each call, so ObjectBoxManager.init must have run first.
 */
package app.db;

public class PurchaseStoreFactory {
    public static PurchaseStore createPurchaseStore() {
        return new PurchaseStore();
    }
}
