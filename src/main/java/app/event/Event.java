/*
 * A marker interface with no methods; only some classes in this package implement it.
 */
package app.event;

public interface Event {
}
