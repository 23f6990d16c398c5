package app.ui.dialog;

import android.content.DialogInterface;

/**
 * Forwards each dismiss callback unchanged to the listener given at construction; it keeps no
 * state beyond that one reference.
 */
public final class DismissListenerForwarder implements DialogInterface.OnDismissListener {
    public final DialogInterface.OnDismissListener delegate;

    public DismissListenerForwarder(DialogInterface.OnDismissListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        delegate.onDismiss(dialog);
    }
}
