/*
 * Reads and writes GPPurchase records in ObjectBox, keyed mainly by purchase token. The
 * constructor fetches the box from ObjectBoxManager, so it throws if init has not run.
 * savePurchase skips a purchase whose token is already stored, which keeps tokens unique as long
 * as every write goes through it.
 */
package app.db;

import app.db.entity.GPPurchaseEntityInfo;

import in.inno.jasmin.db.model.GPPurchase;

import java.util.List;

public class PurchaseStore {
    public final io.objectbox.Box<GPPurchase> purchaseBox;

    public PurchaseStore() {
        this.purchaseBox = ObjectBoxManager.getBox(GPPurchase.class);
    }

    /**
     * Builds a new query on each call and returns true if any stored purchase has exactly this
     * token.
     */
    public boolean hasPurchaseToken(final String purchaseToken) {
        return purchaseBox.query().equal(GPPurchaseEntityInfo.purchaseToken, purchaseToken)
                .build().findFirst() != null;
    }

    public void removePurchase(GPPurchase purchase) {
        if (purchase != null) {
            // Removes every record with this token, whereas delete below removes only the first
            // record that matches a product id.
            purchaseBox.query().equal(GPPurchaseEntityInfo.purchaseToken, purchase.purchaseToken)
                    .build().remove();
        }
    }

    public void savePurchase(GPPurchase purchase) {
        if (purchase != null && !hasPurchaseToken(purchase.purchaseToken))
            purchaseBox.put(purchase);
    }


    public void delete(String productId) {
        GPPurchase purchase = purchaseBox.query().equal(GPPurchaseEntityInfo.productId, productId)
                .build().findFirst();

        if (purchase != null) {
            purchaseBox.remove(purchase);
        }
    }

    public List<GPPurchase> getAllPurchases() {
        return purchaseBox.query().build().find();
    }
}
