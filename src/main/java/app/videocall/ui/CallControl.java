package app.videocall.ui;

/**
 * The video engine of a call, whichever backend it is: ZegoManager for channel 0, AgoraManager for
 * channel 1. Engine events go to the callback set here.
 */
public interface CallControl {

    void setCallback(VideoChatPresenter.ZegoRoomCallback callback);

    /**
     * Joins the call's room (the call id) as the user with this rid.
     */
    void joinRoom(String roomId, int rid);

    void logoutRoom();

    void enableCamera(boolean enable);

    /**
     * Turns the sound of the peer on or off.
     */
    void enableSpeaker(boolean enable);

    void enableVideo();

    /**
     * Plays through the loudspeaker (true) or the earpiece (false).
     */
    void setBuiltInSpeakerOn(boolean on);

    void setFrontCam(boolean front);
}
