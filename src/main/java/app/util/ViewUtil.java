/*
 * Logs the current video state next to the requested scene. It posts a ValueEvent carrying the
 * scene on the default EventBus only when UserManager has a session and the state differs from the
 * scene.
 */
package app.util;

import java.util.Locale;

import app.account.UserManager;
import app.event.ValueEvent;
import d.j.a.Logger;
import org.greenrobot.eventbus.EventBus;

public class ViewUtil {

    public static void notifySceneChanged(int scene) {
        // Locale.ENGLISH keeps the digits ASCII. This line logs even when nothing is posted.
        Logger.info(String.format(Locale.ENGLISH, "scene %d => %d", UserManager.getManager().getVideoState(), scene));
        if (UserManager.getManager().hasSession() && UserManager.getManager().getVideoState() != scene) {
            EventBus.getDefault()
                .post(new ValueEvent(scene));
        }
    }
}
