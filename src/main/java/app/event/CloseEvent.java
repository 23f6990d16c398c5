/*
 * A fieldless Event implementation; receivers recognize it only by class.
 */
package app.event;

public class CloseEvent implements Event {
}
