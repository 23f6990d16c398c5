/*
 * A Handler that marks a SnowFlyView as flying when it receives a message whose what is 1 and
 * ignores all other messages. Since no looper is passed, it runs on the looper of the thread that
 * creates it.
 */
package app.ui.widget;

import android.os.Handler;
import android.os.Message;

import in.inno.jasmin.widgets.SnowFlyView;

public class SnowFlyHandler extends Handler {

    public final SnowFlyView snowFlyView;

    public SnowFlyHandler(SnowFlyView snowFlyView) {
        this.snowFlyView = snowFlyView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            SnowFlyView.setFlying(snowFlyView, true);
        }
    }
}
