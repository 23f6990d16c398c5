package app.videocall;

import app.videocall.ui.VideoCallPresenter;

/**
 * Hands the presenter of a running call from the float window to the call screen it reopens
 * (zoom-in); the wait screen also reads it to see whether a call is running.
 */
public class CallManagerHolder {

    public static VideoCallPresenter instance;

    public static VideoCallPresenter get() {
        return instance;
    }

    public static void setInstance(VideoCallPresenter presenter) {
        instance = presenter;
    }
}
