package app.db.entity;

import g.c.h_2;

import in.inno.jasmin.db.model.GPPurchase;
import in.inno.jasmin.db.model.GPPurchaseCursor;

/**
 * Describes the GPPurchase entity, and its property names and order must agree with
 * ObjectBoxModels.getModel.
 */
public final class GPPurchaseEntityInfo implements g.c.c_2<GPPurchase> {
    public static final Class<GPPurchase> entityClass = GPPurchase.class;
    public static final g.c.a.b_2<GPPurchase> cursorFactory = new GPPurchaseCursor.CursorFactory();
    public static final GPPurchaseIdGetter idGetter = new GPPurchaseIdGetter();
    /**
     * Static fields initialize in textual order, so instance is already set when each h_2 below
     * receives it.
     */
    public static final GPPurchaseEntityInfo instance = new GPPurchaseEntityInfo();
    public static final h_2<GPPurchase> id;
    public static final h_2<GPPurchase> orderId;
    public static final h_2<GPPurchase> packageName;
    public static final h_2<GPPurchase> productId;
    public static final h_2<GPPurchase> purchaseTime;
    public static final h_2<GPPurchase> purchaseToken;
    public static final h_2<GPPurchase> autoRenewing;
    public static final h_2<GPPurchase> state;
    public static final h_2<GPPurchase> purchaseState;
    public static final h_2<GPPurchase> price;
    public static final h_2<GPPurchase> currency;
    public static final h_2<GPPurchase>[] allProperties;
    public static final h_2<GPPurchase> idProperty;

    public String wc() {
        return "GPPurchase";
    }

    public Class<GPPurchase> ia() {
        return this.entityClass;
    }

    /**
     * Returns 1, the same number given to the entity's g() call in ObjectBoxModels.
     */
    public int Ya() {
        return 1;
    }

    public g.c.a.b_2<GPPurchase> getCursorFactory() {
        return this.cursorFactory;
    }

    public g.c.a.c_2<GPPurchase> Db() {
        return this.idGetter;
    }

    public h_2<GPPurchase>[] ca() {
        return this.allProperties;
    }

    static {
        // The second argument counts 0 to 10 in declaration order, and the third equals the number
        // each property gets in ObjectBoxModels.getModel.
        id = new h_2(instance, 0, 1, Long.TYPE, "id", true, "id");
        orderId = new h_2(instance, 1, 2, String.class, "orderId");
        packageName = new h_2(instance, 2, 3, String.class, "packageName");
        productId = new h_2(instance, 3, 4, String.class, "productId");
        purchaseTime = new h_2(instance, 4, 5, Long.TYPE, "purchaseTime");
        purchaseToken = new h_2(instance, 5, 6, String.class, "purchaseToken");
        autoRenewing = new h_2(instance, 6, 7, Boolean.TYPE, "autoRenewing");
        state = new h_2(instance, 7, 8, Integer.TYPE, "state");
        purchaseState = new h_2(instance, 8, 9, Integer.TYPE, "purchaseState");
        price = new h_2(instance, 9, 10, String.class, "price");
        currency = new h_2(instance, 10, 11, String.class, "currency");
        // Array order follows the second argument above, so a new property means extending both
        // this list and the model.
        allProperties = new h_2[]{id, orderId, packageName, productId, purchaseTime, purchaseToken, autoRenewing, state, purchaseState, price, currency};
        idProperty = id;
    }

    public static final class GPPurchaseIdGetter implements g.c.a.c_2<GPPurchase> {
        public long c(GPPurchase object) {
            // Reads the id field directly, so a null object throws NullPointerException.
            long purchaseId = object.id;
            return purchaseId;
        }
    }
}
