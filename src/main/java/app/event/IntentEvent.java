/*
 * An Event wrapping an Intent, which cannot be replaced after construction.
 */
package app.event;

import android.content.Intent;

public class IntentEvent implements Event {
    public final Intent intent;

    public IntentEvent(Intent intent) {
        this.intent = intent;
    }
}
