/*
 * Builds the binary schema ObjectBox needs for the GPPurchase entity, plus a store builder that
 * uses it. getModel declares the entity and its eleven properties, each with a small id and a long
 * unique id. builder passes those bytes to BoxStoreBuilder and registers GPPurchaseEntityInfo,
 * whose entity id 1 and property ids 1 to 11 must agree with the ones declared here.
 */
package app.db.entity;

import io.objectbox.ModelBuilder;

public class ObjectBoxModels {
    public static io.objectbox.BoxStoreBuilder builder() {
        io.objectbox.BoxStoreBuilder builder = new io.objectbox.BoxStoreBuilder(ObjectBoxModels.getModel());
        builder.entity(GPPurchaseEntityInfo.instance);
        return builder;
    }

    public static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records the highest entity, index and relation ids assigned in the model; these are set
        // separately from the single entity declared below.
        modelBuilder.lastEntityId(2, 8102366351140499849L);
        modelBuilder.lastIndexId(2, 6617266534736352357L);
        modelBuilder.lastRelationId(0, 0L);
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GPPurchase");
        entityBuilder.id(1, 7735098288070516320L);
        // These values match the currency property's id and unique id, since currency is the last
        // property declared.
        entityBuilder.lastPropertyId(11, 1272348989263346286L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder idBuilder = entityBuilder.property("id", 6);
        idBuilder.id(1, 1656490801730619530L);
        idBuilder.flags(1);
        ModelBuilder.PropertyBuilder orderIdBuilder = entityBuilder.property("orderId", 9);
        orderIdBuilder.id(2, 3695991019802922836L);
        orderIdBuilder.flags(2048);
        // orderId is the only property that gets an index in this model.
        orderIdBuilder.indexId(1, 8590596528937973249L);
        entityBuilder.property("packageName", 9).id(3, 3968948438852997067L);
        entityBuilder.property("productId", 9).id(4, 7978999308636226192L);
        ModelBuilder.PropertyBuilder purchaseTimeBuilder = entityBuilder.property("purchaseTime", 6);
        purchaseTimeBuilder.id(5, 4505416473842444151L);
        purchaseTimeBuilder.flags(4);
        entityBuilder.property("purchaseToken", 9).id(6, 8832068818531463475L);
        ModelBuilder.PropertyBuilder autoRenewingBuilder = entityBuilder.property("autoRenewing", 1);
        autoRenewingBuilder.id(7, 1676657319382906216L);
        autoRenewingBuilder.flags(4);
        ModelBuilder.PropertyBuilder stateBuilder = entityBuilder.property("state", 5);
        stateBuilder.id(8, 6235542140418426296L);
        stateBuilder.flags(4);
        ModelBuilder.PropertyBuilder purchaseStateBuilder = entityBuilder.property("purchaseState", 5);
        purchaseStateBuilder.id(9, 1752280665594540138L);
        purchaseStateBuilder.flags(4);
        entityBuilder.property("price", 9).id(10, 5044279133142175079L);
        entityBuilder.property("currency", 9).id(11, 1272348989263346286L);
        // Closes the entity declaration so that build can produce the model bytes.
        entityBuilder.entityDone();
        return modelBuilder.build();
    }
}
