/*
 * Carries a single mutable int reason; it does not implement Event.
 */
package app.event;

public class ReasonEvent {
  public int reason;

  public ReasonEvent(int reason) {
    this.reason = reason;
  }
}
