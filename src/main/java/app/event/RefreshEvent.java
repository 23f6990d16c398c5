/*
 * An empty class with no fields and not an Event; its type alone signals.
 */
package app.event;

public class RefreshEvent {
}
