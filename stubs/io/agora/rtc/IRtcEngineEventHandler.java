// Plain stand-in for the Agora RTC SDK's IRtcEngineEventHandler (io.agora.rtc; the served 3.4.0 AAR is native-only here): the engine events the app's engine wrapper listens to.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    /**
     * state 5 is CONNECTION_STATE_FAILED.
     */
    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onError(int err) {
    }
}
