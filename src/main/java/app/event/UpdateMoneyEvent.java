/*
 * An Event carrying an int type and a golds amount. For type 1 and golds 50, toString gives
 * UpdateMoneyEvent{type=1, golds=50}.
 */
package app.event;

public class UpdateMoneyEvent implements Event {
    public int type;
    public int golds;

    public UpdateMoneyEvent(int type, int golds) {
        this.type = type;
        this.golds = golds;
    }

    @Override
    public String toString() {
        return "UpdateMoneyEvent{" +
                "type=" + type +
                ", golds=" + golds +
                '}';
    }
}
