package app.videocall.ui;

import android.content.Context;

import in.inno.jasmin.model.GroupMsgModel;
import in.inno.jasmin.model.ReceiveGiftPushModel;
import in.inno.jasmin.model.RoomMsgItem;
import in.inno.jasmin.model.response.TranslateTextBean;
import in.inno.jasmin.widgets.VideoLiveView;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * What the call screens (BaseVideoChatActivity and its Zego/Agora subclasses, or the float-window
 * view) ask of the in-call presenter, VideoChatPresenter. Several members go by two names: the
 * screens use one, VideoChatPresenter implements the other; the default methods at the end join
 * them.
 */
public interface VideoCallPresenter {

    /**
     * Rebinds the presenter to another screen, as BasePresenter does.
     */
    void attachView(VideoCallView view);

    void changeView(VideoCallView view);

    /**
     * Keeps the subscription until onDestroy (BasePresenter; it adds, despite the name).
     */
    void removeDisposable(Disposable disposable);

    void onDestroy();

    /**
     * Joins the call's room.
     */
    void startCall();

    void fetchUserInfo();

    /**
     * Pushes the presenter's state to a newly attached screen.
     */
    void resume();

    void hangUp();

    void stopPlay();

    void startPreview(Context context, boolean stopPlay);

    void endCall(boolean isSelfStop, boolean isAutoStop, int reason, String desc);

    void onEndCallResult(int reason);

    /**
     * Toggles the loudspeaker output.
     */
    void pause();

    /**
     * Toggles the camera.
     */
    void reconnect();

    void switchCamera();

    void setCameraEnabled(boolean enabled);

    /**
     * Sends video chat command action to the peer over IM.
     */
    void sendCommand(int action);

    /**
     * Adds diamonds to the shown balance.
     */
    void setVolume(int diamonds);

    void setRole(int money);

    void stopCall();

    void unfollow();

    void onTranslated(TranslateTextBean text);

    void updateRoomInfo(String publishId, String playId);

    void startPlay(VideoLiveView view);

    void bindVideoView(VideoLiveView view);

    void sendGift(ReceiveGiftPushModel model);

    void sendMessage(GroupMsgModel model);

    boolean isMuted();

    boolean isSpeakerOn();

    boolean isVideoEnabled();

    boolean isConnected();

    boolean isPreviewing();

    boolean isLoggedIn();

    int getState();

    int getChannel();

    String getCid();

    String getOtherUid();

    String getHeadUrl();

    List<RoomMsgItem> getMessages();

    // The names the screens use -------------------------------------------------------------

    /**
     * Reports a state to the peer: 4 video on, 5 video off, 6 balance limit.
     */
    default void reportState(int state) {
        sendCommand(state);
    }

    default void updateBeans(int beans) {
        setVolume(beans);
    }

    default void follow() {
        stopCall();
    }

    default void translate(TranslateTextBean text) {
        onTranslated(text);
    }

    /**
     * The Zego screen's own stream id and title, kept for rebinding after zoom-in.
     */
    default void startPublishing(String streamId, String title) {
        updateRoomInfo(streamId, title);
    }

    /**
     * Zoom-in: the big view shows the peer again.
     */
    default void setBigView(VideoLiveView view) {
        startPlay(view);
    }

    /**
     * Zoom-in: the small view shows our own stream again.
     */
    default void setSmallView(VideoLiveView view) {
        bindVideoView(view);
    }
}
