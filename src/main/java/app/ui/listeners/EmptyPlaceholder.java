/*
 * Declares a class with no fields and no behaviour beyond a no-argument constructor.
 */
package app.ui.listeners;

public class EmptyPlaceholder {

    public EmptyPlaceholder() {
    }
}
