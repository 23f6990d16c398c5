/*
 * Implemented by anything that can produce the Intent a notification should launch.
 */
package app.notify.intent;

import android.content.Intent;

public  interface IntentProvider {
    public Intent getIntent();
}
