/*
 * An empty class that is not an Event; its type alone is the signal.
 */
package app.event;

public class NoopEvent {
}
