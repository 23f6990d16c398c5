/*
 * Describes the GPPurchase entity to ObjectBox: its name, entity id 1, the cursor factory, how to
 * read an object's id, and its eleven properties. Static fields are set in textual order, so
 * instance exists before the static block builds each Property with it. ObjectBoxModels registers
 * instance on the store builder, and PurchaseStore uses the Property constants to build its
 * queries.
 */
package app.db.entity;

import io.objectbox.Property;

import in.inno.jasmin.db.model.GPPurchase;
import in.inno.jasmin.db.model.GPPurchaseCursor;

public final class GPPurchaseEntityInfo implements io.objectbox.EntityInfo<GPPurchase> {
    public static final Class<GPPurchase> entityClass = GPPurchase.class;
    public static final io.objectbox.internal.CursorFactory<GPPurchase> cursorFactory = new GPPurchaseCursor.CursorFactory();
    public static final GPPurchaseIdGetter idGetter = new GPPurchaseIdGetter();
    /**
     * This must stay declared above the static block. Each Property below takes instance, and
     * instance would still be null if this line came later.
     */
    public static final GPPurchaseEntityInfo instance = new GPPurchaseEntityInfo();
    public static final Property<GPPurchase> id;
    public static final Property<GPPurchase> orderId;
    public static final Property<GPPurchase> packageName;
    public static final Property<GPPurchase> productId;
    public static final Property<GPPurchase> purchaseTime;
    public static final Property<GPPurchase> purchaseToken;
    public static final Property<GPPurchase> autoRenewing;
    public static final Property<GPPurchase> state;
    public static final Property<GPPurchase> purchaseState;
    public static final Property<GPPurchase> price;
    public static final Property<GPPurchase> currency;
    public static final Property<GPPurchase>[] allProperties;
    public static final Property<GPPurchase> idProperty;

    public String getEntityName() {
        return "GPPurchase";
    }

    public Class<GPPurchase> getEntityClass() {
        return this.entityClass;
    }

    public int getEntityId() {
        return 1;
    }

    public io.objectbox.internal.CursorFactory<GPPurchase> getCursorFactory() {
        return this.cursorFactory;
    }

    public io.objectbox.internal.IdGetter<GPPurchase> getIdGetter() {
        return this.idGetter;
    }

    public Property<GPPurchase>[] getAllProperties() {
        return this.allProperties;
    }

    public String getDbName() {
        return "GPPurchase";
    }

    public Property<GPPurchase> getIdProperty() {
        return this.idProperty;
    }

    static {
        // The arguments are the entity, the position in allProperties (0 to 10) and the property
        // id (1 to 11). These ids must match those given to each property in
        // ObjectBoxModels.getModel. The extra true marks id as the id property, matching
        // idProperty.
        id = new Property(instance, 0, 1, Long.TYPE, "id", true, "id");
        orderId = new Property(instance, 1, 2, String.class, "orderId");
        packageName = new Property(instance, 2, 3, String.class, "packageName");
        productId = new Property(instance, 3, 4, String.class, "productId");
        purchaseTime = new Property(instance, 4, 5, Long.TYPE, "purchaseTime");
        purchaseToken = new Property(instance, 5, 6, String.class, "purchaseToken");
        autoRenewing = new Property(instance, 6, 7, Boolean.TYPE, "autoRenewing");
        state = new Property(instance, 7, 8, Integer.TYPE, "state");
        purchaseState = new Property(instance, 8, 9, Integer.TYPE, "purchaseState");
        price = new Property(instance, 9, 10, String.class, "price");
        currency = new Property(instance, 10, 11, String.class, "currency");
        // The array order follows each property's position argument, so currency, at position 10,
        // comes last.
        allProperties = new Property[]{id, orderId, packageName, productId, purchaseTime, purchaseToken, autoRenewing, state, purchaseState, price, currency};
        idProperty = id;
    }

    public static final class GPPurchaseIdGetter implements io.objectbox.internal.IdGetter<GPPurchase> {
        /**
         * Returns the stored long id; passing null throws NullPointerException.
         */
        public long getId(GPPurchase object) {
            long purchaseId = object.id;
            return purchaseId;
        }
    }
}
