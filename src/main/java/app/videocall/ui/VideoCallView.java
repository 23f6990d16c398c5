package app.videocall.ui;

import android.view.View;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import in.inno.jasmin.imlib.msg.impl.RecvTextChatMessage;
import in.inno.jasmin.model.ReceiveGiftPushModel;
import in.inno.jasmin.model.response.TranslateTextResponse;
import in.inno.jasmin.model.response.UserInfoResponse;

/**
 * The screen of a call as VideoChatPresenter and its engine callback see it: the call activity
 * (BaseVideoChatActivity) or, while the call sits in the float window, VideoCallViewImpl. Three
 * presenter calls go by other names than the screen's; the default methods at the end join them.
 */
public interface VideoCallView {

    void setPresenter(VideoCallPresenter presenter);

    /**
     * The view the float window hosts.
     */
    View getRootView();

    void onUserInfo(UserInfoResponse userInfo);

    void onFetchUserInfoFailed();

    void onFollowed();

    void onUnfollowed();

    /**
     * The call started: the zoom and minimize buttons appear.
     */
    void onRefresh();

    /**
     * The peer sent video chat command 7.
     */
    void onReady();

    /**
     * The call's room was joined.
     */
    void onCallStart();

    /**
     * The call left this screen (ended, or moved into the float window).
     */
    void onFirstFrame();

    void onCallEnd(int reason);

    /**
     * The prepaid minutes ran out.
     */
    void onHangUp();

    void onLoginFailed();

    void onConnectionStateChanged(int state, String reason);

    void onStreamStateChanged(int state, int playQuality, int publishQuality);

    void onStreamUpdated(int hour, int minute, int second, boolean svipFreeOver, boolean cardTime);

    /**
     * The balance shown changed: golds now, speed the price per minute; reason names the cause.
     */
    void onTranslated(String reason, int golds, int speed);

    void onTranslateResult(TranslateTextResponse response);

    /**
     * The translation of the message with this id failed.
     */
    void onMessage(String msgId);

    void showLimitTip(boolean fromPeer);

    /**
     * The peer's video went on or off (commands 4 and 5).
     */
    void onPreviewChanged(boolean on);

    /**
     * Agora: the peer left the channel.
     */
    void onMuteChanged(boolean mute);

    /**
     * Agora: the peer joined the channel with this uid.
     */
    void onRoleChanged(int uid);

    /**
     * Zego: the room's streams when it was joined.
     */
    void onStreamAdded(ZegoStreamInfo[] streams);

    /**
     * Zego: streams were added to the room after it was joined.
     */
    void onStreamRemoved(ZegoStreamInfo[] streams);

    /**
     * Zego: streams left the room.
     */
    void onStreamChanged(ZegoStreamInfo[] streams);

    void addGiftMessage(boolean self, ReceiveGiftPushModel model);

    void addTextMessage(boolean self, String text);

    void addChatMessage(RecvTextChatMessage message);

    // The names the presenter uses ----------------------------------------------------------

    default void onBalanceLow(String reason, int golds, int speed) {
        onTranslated(reason, golds, speed);
    }

    default void onTranslated(TranslateTextResponse response) {
        onTranslateResult(response);
    }

    /**
     * The peer sent command 6: its balance reached the limit.
     */
    default void onSpeakerChanged(boolean fromPeer) {
        showLimitTip(fromPeer);
    }
}
