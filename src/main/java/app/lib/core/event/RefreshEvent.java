package app.lib.core.event;

/**
 * Asks MainActivity to reload the own profile (receiveRefresh). Apart from app.event.RefreshEvent,
 * which ends the session.
 */
public class RefreshEvent {
}
