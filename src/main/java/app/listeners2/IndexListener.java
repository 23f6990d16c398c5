/*
 * Callback contract reporting either one changed index or a changed start-and-length range.
 */
package app.listeners2;

public interface IndexListener {
    void onIndexChanged(int index);
    void onRangeChanged(int start, int length);
}
