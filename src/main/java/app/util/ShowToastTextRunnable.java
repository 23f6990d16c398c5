/*
 * When run, shows the given text as a long toast through the application context, so it can be
 * handed to anything that accepts a Runnable.
 */
package app.util;

import android.widget.Toast;

import in.inno.jasmin.core.App;

public final class ShowToastTextRunnable implements Runnable {
    public final String text;

    public ShowToastTextRunnable(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_LONG).show();
    }
}
