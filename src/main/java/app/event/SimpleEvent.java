/*
 * An empty class that does not implement Event and carries no data beyond its type.
 */
package app.event;

public class SimpleEvent {
}
