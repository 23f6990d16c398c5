/*
 * Wraps another OnDismissListener and passes each onDismiss call, with the same dialog, straight
 * to it, adding nothing of its own.
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class DismissListenerDelegate implements DialogInterface.OnDismissListener {
    public final DialogInterface.OnDismissListener delegate;

    public DismissListenerDelegate(DialogInterface.OnDismissListener listener) {
        this.delegate = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        delegate.onDismiss(dialog);
    }
}
