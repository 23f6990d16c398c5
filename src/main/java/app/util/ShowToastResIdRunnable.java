/*
 * When run, shows the string resource resId as a long toast through the application context, so it
 * can be handed to anything that accepts a Runnable.
 */
package app.util;

import android.widget.Toast;

import in.inno.jasmin.core.App;

public final class ShowToastResIdRunnable implements Runnable {
    public final int resId;

    public ShowToastResIdRunnable(int resId) {
        this.resId = resId;
    }

    @Override
    public void run() {
        Toast.makeText(App.getInstance(), resId, Toast.LENGTH_LONG).show();
    }
}
