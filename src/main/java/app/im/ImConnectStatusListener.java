/*
 * Turns IM connection status changes into app-wide refresh requests. When the client reports
 * TOKEN_INCORRECT or KICK_OUT, a RefreshEvent is posted on the default EventBus, and every other
 * status is ignored.
 */
package app.im;

import app.event.RefreshEvent;

import in.inno.jasmin.imlib.listener.IMSConnectStatusListener;
import in.inno.jasmin.imlib.msg.ConnectionStatus;

import org.greenrobot.eventbus.EventBus;

public class ImConnectStatusListener implements IMSConnectStatusListener {
    public final ImManager this$0;

    public ImConnectStatusListener(ImManager imManager) {
        this$0 = imManager;
    }

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        // Statuses are matched by their numeric value from getValue, not by object identity.
        if (connectionStatus.getValue() == ConnectionStatus.TOKEN_INCORRECT.getValue()) {
            EventBus.getDefault().post(new RefreshEvent());
        } else if (connectionStatus.getValue() == ConnectionStatus.KICK_OUT.getValue()) {
            EventBus.getDefault().post(new RefreshEvent());
        }
    }
}
