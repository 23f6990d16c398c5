/*
 * Context wrapper that BaseActivity installs around its base context: audio service requests are
 * answered from the application context, and every other service request goes to the wrapped
 * context.
 */
package app.ui.base;

import android.content.Context;
import android.content.ContextWrapper;

public class AppContextWrapper extends ContextWrapper {

    public final BaseActivity activity;

    public AppContextWrapper(BaseActivity activity, Context base) {
        super(base);

        this.activity = activity;
    }

    // The audio service is taken from the application context
    @Override
    public Object getSystemService(String name) {
        if (Context.AUDIO_SERVICE.equals(name)) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }

}
