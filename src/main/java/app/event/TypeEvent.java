/*
 * Carries one mutable int type and does not implement Event.
 */
package app.event;

public class TypeEvent {

    public int type;

    public TypeEvent(int type) {
        this.type = type;
    }
}
