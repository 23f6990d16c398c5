/*
 * Marker interface that declares no members for implementers to provide.
 */
package app.login;

public interface LoginTag {
}
