/*
 * Builds a small frame with a VideoLiveView and a call time label, then binds the peer's stream to
 * that view once setPresenter supplies the presenter. Engine and timer events arrive through the
 * VideoCallView methods. Login, connection, stream and balance failures each become an endCall
 * with its own reason code and description. Callbacks that only touch call screen widgets are left
 * empty. Text and gift events become RoomMsgItem entries appended to the presenter's message list
 * instead of being drawn here.
 */
package app.videocall.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import app.account.UserManager;
import app.util.DimenUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.imlib.msg.impl.RecvTextChatMessage;
import in.inno.jasmin.model.ReceiveGiftPushModel;
import in.inno.jasmin.model.RoomMsgItem;
import in.inno.jasmin.model.response.TranslateTextResponse;
import in.inno.jasmin.model.response.UserInfoResponse;
import in.inno.jasmin.widgets.VideoLiveView;

import java.util.Locale;

/**
 * The call while it sits in the float window (VideoChatPresenter.hangUp): the peer's video with the
 * call time under it. A tap brings the call screen back. Messages and gifts from the peer are kept
 * in the presenter's list for that screen. When the call ends the window closes and the presenter
 * finishes its teardown, as the call screen's onDestroy would.
 */
public class VideoCallViewImpl extends FrameLayout implements VideoCallView, View.OnClickListener {

    /**
     * Set by setPresenter. The click and event handlers dereference it, so they rely on that call
     * having happened first.
     */
    public VideoCallPresenter presenter;
    public VideoLiveView videoView;
    public TextView tvCallTime;

    public VideoCallViewImpl(Context context) {
        super(context);
        // The float window's own surface is drawn in its window, so the video is not put on top.
        videoView = new VideoLiveView(context, true);
        addView(videoView, new FrameLayout.LayoutParams(DimenUtils.dp2px(96.0f), DimenUtils.dp2px(160.0f)));
        tvCallTime = new TextView(context);
        tvCallTime.setTextColor(Color.WHITE);
        // The label is added after the video, so it is drawn above it, anchored at the bottom
        // centre of the frame.
        addView(tvCallTime, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The whole frame, video included, is the tap target.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        presenter.startPreview(getContext(), true);
    }

    @Override
    public void setPresenter(VideoCallPresenter presenter) {
        this.presenter = presenter;
        // The video view goes to the presenter as soon as it is known, so the peer's stream plays
        // here from the moment of attach.
        presenter.startPlay(videoView);
    }

    @Override
    public void onUserInfo(UserInfoResponse userInfo) {
    }

    @Override
    public void onFetchUserInfoFailed() {
    }

    @Override
    public void onFollowed() {
    }

    @Override
    public void onUnfollowed() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onCallStart() {
    }

    @Override
    public void onFirstFrame() {
        // Runs the whole teardown here, since no call screen is open to do it. The surface is
        // released before playback stops, and the presenter's own onDestroy comes last.
        videoView.release();
        presenter.stopPlay();
        presenter.onDestroy();
    }

    @Override
    public void onCallEnd(int reason) {
    }

    @Override
    public void onHangUp() {
        // The first true is isSelfStop and the false is isAutoStop. Reason 5 with
        // self_not_enough_card marks our prepaid minutes running out.
        presenter.endCall(true, false, 5, "self_not_enough_card");
    }

    @Override
    public void onLoginFailed() {
        // Reason 9 covers both a failed room login and a kick-out, since the engine callback
        // routes both to onLoginFailed.
        presenter.endCall(true, false, 9, "loginfailed");
    }

    /**
     * As on the call screen: Agora ends the call only on state 5 (failed), Zego on any disconnect.
     */
    @Override
    public void onConnectionStateChanged(int state, String reason) {
        // For example, an Agora state of 3 returns early, while a Zego disconnect with any code
        // falls through to reason 6.
        if (presenter.getChannel() == 1 && state != 5) {
            return;
        }
        presenter.endCall(true, false, 6, "disconnect");
    }

    @Override
    public void onStreamStateChanged(int state, int playQuality, int publishQuality) {
        // The engine state doubles as the end reason. The description packs both qualities:
        // playQuality 2 and publishQuality 1 give "stream_push_2+pull_1".
        presenter.endCall(true, false, state, "stream_push_" + playQuality + "+pull_" + publishQuality);
    }

    @Override
    public void onStreamUpdated(int hour, int minute, int second, boolean svipFreeOver, boolean cardTime) {
        // The template takes hours, minutes and seconds in that order. Locale.US keeps the digits
        // ASCII whatever the device locale is.
        tvCallTime.setText(String.format(Locale.US, getContext().getString(R.string.formatted_call_time), hour, minute, second));
    }

    @Override
    public void onTranslated(String reason, int golds, int speed) {
        // Only a negative balance ends the call; reason and speed are ignored. For example, golds
        // of 0 keeps the call running, while -1 ends it with reason 5.
        if (golds < 0) {
            presenter.endCall(true, false, 5, "self_not_enough");
        }
    }

    @Override
    public void onTranslateResult(TranslateTextResponse response) {
    }

    @Override
    public void onMessage(String msgId) {
    }

    @Override
    public void showLimitTip(boolean fromPeer) {
    }

    @Override
    public void onPreviewChanged(boolean on) {
    }

    @Override
    public void onMuteChanged(boolean mute) {
        // The flag becomes isSelfStop. The engine callback's peer-offline path passes true, and
        // reason 0 "offline" is shared with the Zego stream removal.
        presenter.endCall(mute, false, 0, "offline");
    }

    @Override
    public void onRoleChanged(int uid) {
        // Agora plays the peer by uid, so the same view switches to the uid that joined.
        videoView.setPlayingStream(uid);
    }

    @Override
    public void onStreamAdded(ZegoStreamInfo[] streams) {
    }

    @Override
    public void onStreamRemoved(ZegoStreamInfo[] streams) {
        // Only the first stream is played. A null or empty array is ignored, leaving the view as
        // it was.
        if (streams != null && streams.length > 0) {
            videoView.startPlayingOnView(streams[0]);
        }
    }

    @Override
    public void onStreamChanged(ZegoStreamInfo[] streams) {
        // Any stream leaving the room is taken as the peer going away, whatever the array holds.
        presenter.endCall(true, false, 0, "offline");
    }

    @Override
    public void addGiftMessage(boolean self, ReceiveGiftPushModel model) {
        RoomMsgItem roomMsgItem = new RoomMsgItem();
        // Gift entries always use item type 2, the peer's side, and the peer's avatar, whatever
        // self is.
        roomMsgItem.setItemType(2);
        roomMsgItem.setHead(presenter.getHeadUrl());
        // Falls back to gname when giftShowName is null or empty. The same name fills both the
        // item and the formatted text with the gift count.
        String name = TextUtils.isEmpty(model.giftShowName) ? model.gname : model.giftShowName;
        roomMsgItem.setGname(name);
        roomMsgItem.setGicon(model.gicon);
        roomMsgItem.setTimestamp(model.timestamp);
        roomMsgItem.setContent(String.format(getContext().getString(R.string.msg_receive_gift), name, model.number));
        presenter.getMessages().add(roomMsgItem);
    }

    @Override
    public void addTextMessage(boolean self, String text) {
        RoomMsgItem roomMsgItem = new RoomMsgItem();
        // Own messages get item type 1 and our avatar from UserManager. The peer's get type 2 and
        // the presenter's head URL. Message type 1 is set on both text paths but not on gifts.
        roomMsgItem.setItemType(self ? 1 : 2);
        roomMsgItem.setHead(self ? UserManager.getManager().getHeadUrl() : presenter.getHeadUrl());
        roomMsgItem.setMsgType(1);
        roomMsgItem.setContent(text);
        presenter.getMessages().add(roomMsgItem);
    }

    @Override
    public void addChatMessage(RecvTextChatMessage message) {
        RoomMsgItem roomMsgItem = new RoomMsgItem();
        roomMsgItem.setItemType(2);
        roomMsgItem.setHead(presenter.getHeadUrl());
        roomMsgItem.setMsgType(1);
        // Received chat keeps its message timestamp, while addTextMessage sets none.
        roomMsgItem.setTimestamp(message.timestamp);
        roomMsgItem.setContent(message.msg);
        presenter.getMessages().add(roomMsgItem);
    }
}
