/*
 * Callback interface with a single no-argument method, onDismiss.
 */
package app.ui;

public interface DismissListener {

    void onDismiss();

}
