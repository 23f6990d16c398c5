/*
 * Saves GPPurchase entities into ObjectBox through native collect calls, using the property ids
 * and id getter taken from GPPurchaseEntityInfo. put reads the entity's public fields and turns
 * each null string into a zero property id. It sends the strings in a first call and the rest in a
 * second call whose returned id is stored back on the entity. CursorFactory builds one cursor for
 * a given transaction and native cursor handle.
 */
package in.inno.jasmin.db.model;

import app.db.entity.GPPurchaseEntityInfo;
import app.db.entity.GPPurchaseEntityInfo.GPPurchaseIdGetter;


import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class GPPurchaseCursor extends Cursor<GPPurchase> {
    /**
     * Read once from GPPurchaseEntityInfo so put can pass these ids to the native calls on every
     * save.
     */
    public static final int orderIdPropertyId = GPPurchaseEntityInfo.orderId.id;
    public static final int packageNamePropertyId = GPPurchaseEntityInfo.packageName.id;
    public static final int productIdPropertyId = GPPurchaseEntityInfo.productId.id;
    public static final int purchaseTimePropertyId = GPPurchaseEntityInfo.purchaseTime.id;
    public static final int purchaseTokenPropertyId = GPPurchaseEntityInfo.purchaseToken.id;
    public static final int autoRenewingPropertyId = GPPurchaseEntityInfo.autoRenewing.id;
    public static final int statePropertyId = GPPurchaseEntityInfo.state.id;
    public static final int purchaseStatePropertyId = GPPurchaseEntityInfo.purchaseState.id;
    public static final int pricePropertyId = GPPurchaseEntityInfo.price.id;
    public static final int currencyPropertyId = GPPurchaseEntityInfo.currency.id;
    public static final GPPurchaseIdGetter idGetter = GPPurchaseEntityInfo.idGetter;

    /**
     * Binds this cursor to the transaction, the native cursor handle and the store, together with
     * the entity metadata instance.
     */
    public GPPurchaseCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GPPurchaseEntityInfo.instance, boxStore);
    }

    @Override
    public final long getId(GPPurchase entity) {
        // Delegates to GPPurchaseEntityInfo's getter rather than reading entity.id here.
        return idGetter.getId(entity);
    }

    /**
     * Writes the entity in two native calls: first the four strings, then the
     * remaining strings and scalar values; a property id of 0 skips a null value.
     */
    @Override
    public final long put(GPPurchase entity) {
        int propOrderId = 0;
        String orderId = entity.orderId;
        if (orderId != null) {
            propOrderId = orderIdPropertyId;
        }
        int propPackageName = 0;
        String packageName = entity.packageName;
        if (packageName != null) {
            propPackageName = packageNamePropertyId;
        }
        int propProductId = 0;
        String productId = entity.productId;
        if (productId != null) {
            propProductId = productIdPropertyId;
        }
        int propPurchaseToken = 0;
        String purchaseToken = entity.purchaseToken;
        if (purchaseToken != null) {
            propPurchaseToken = purchaseTokenPropertyId;
        }
        // Passes 0L as the id, so only the second call carries entity.id and decides which record
        // is written.
        collect400000(this.cursor, 0L, 1, propOrderId, orderId, propPackageName, packageName, propProductId, productId, propPurchaseToken, purchaseToken);
        int propPrice = 0;
        String price = entity.price;
        if (price != null) {
            propPrice = pricePropertyId;
        }
        int propCurrency = 0;
        String currency = entity.currency;
        if (currency != null) {
            propCurrency = currencyPropertyId;
        }
        // Stores the boolean as 1 or 0, and fills the unused string, long, int, float and double
        // slots with zero ids and null or zero values.
        long collect313311 = collect313311(this.cursor, entity.id, 2, propPrice, price, propCurrency, currency, 0, null, 0, null, purchaseTimePropertyId, entity.purchaseTime, statePropertyId, entity.state, purchaseStatePropertyId, entity.purchaseState, autoRenewingPropertyId, entity.autoRenewing ? 1 : 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // Writing the returned id back means the entity now holds the id under which the store
        // saved it.
        entity.id = collect313311;
        return collect313311;
    }

    /**
     * Gives ObjectBox a way to create a GPPurchaseCursor whenever it needs one for a transaction.
     */
    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<GPPurchase> {
        @Override
        public Cursor<GPPurchase> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GPPurchaseCursor(tx, cursor, boxStore);
        }
    }
}
