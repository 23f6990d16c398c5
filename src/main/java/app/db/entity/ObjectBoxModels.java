package app.db.entity;

import g.c.f_2;

public class ObjectBoxModels {
    /**
     * Only GPPurchaseEntityInfo is passed to the builder besides the model bytes.
     */
    public static g.c.b_2 builder() {
        g.c.b_2 builder = new g.c.b_2(ObjectBoxModels.getModel());
        builder.a(GPPurchaseEntityInfo.instance);
        return builder;
    }

    /**
     * Property names here must match GPPurchaseEntityInfo, and each property's first g() argument
     * runs 1 to 11 in the same order.
     */
    public static byte[] getModel() {
        f_2 modelBuilder = new f_2();
        modelBuilder.j(2, 8102366351140499849L);
        modelBuilder.k(2, 6617266534736352357L);
        modelBuilder.l(0, 0L);
        // This name matches what GPPurchaseEntityInfo.wc() returns.
        f_2.a_2 entityBuilder = modelBuilder._c("GPPurchase");
        entityBuilder.g(1, 7735098288070516320L);
        // The number pair here repeats the one given to currency, the last property, below.
        entityBuilder.h(11, 1272348989263346286L);
        entityBuilder.Fd(1);
        f_2.b_2 idBuilder = entityBuilder.m("id", 6);
        idBuilder.g(1, 1656490801730619530L);
        idBuilder.Fd(5);
        f_2.b_2 orderIdBuilder = entityBuilder.m("orderId", 9);
        orderIdBuilder.g(2, 3695991019802922836L);
        orderIdBuilder.Fd(2048);
        orderIdBuilder.i(1, 8590596528937973249L);
        entityBuilder.m("packageName", 9).g(3, 3968948438852997067L);
        entityBuilder.m("productId", 9).g(4, 7978999308636226192L);
        f_2.b_2 purchaseTimeBuilder = entityBuilder.m("purchaseTime", 6);
        purchaseTimeBuilder.g(5, 4505416473842444151L);
        purchaseTimeBuilder.Fd(4);
        entityBuilder.m("purchaseToken", 9).g(6, 8832068818531463475L);
        f_2.b_2 autoRenewingBuilder = entityBuilder.m("autoRenewing", 1);
        autoRenewingBuilder.g(7, 1676657319382906216L);
        autoRenewingBuilder.Fd(4);
        f_2.b_2 stateBuilder = entityBuilder.m("state", 5);
        stateBuilder.g(8, 6235542140418426296L);
        stateBuilder.Fd(4);
        f_2.b_2 purchaseStateBuilder = entityBuilder.m("purchaseState", 5);
        purchaseStateBuilder.g(9, 1752280665594540138L);
        purchaseStateBuilder.Fd(4);
        entityBuilder.m("price", 9).g(10, 5044279133142175079L);
        entityBuilder.m("currency", 9).g(11, 1272348989263346286L);
        entityBuilder.Rv();
        return modelBuilder.build();
    }
}
