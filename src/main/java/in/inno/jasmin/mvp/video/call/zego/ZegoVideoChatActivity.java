package in.inno.jasmin.mvp.video.call.zego;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import app.account.UserManager;

import app.videocall.ui.BaseVideoChatActivity;

import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.model.response.UserInfoResponse;

/**
 * A call screen that previews the camera, publishes the local stream and plays the peer's stream.
 * Once user info arrives, a normal entry previews on the big view and starts the call. A zoom-in
 * entry previews on the small view and gives both views to the presenter. When streams are added,
 * the local stream is published and the first listed stream is played. A removal plays the first
 * stream again, and a stream change ends the call.
 */
public class ZegoVideoChatActivity extends BaseVideoChatActivity {

    /**
     * Passes the chat message and zoom flag as extras and finishes the calling activity.
     */
    public static void start3(FragmentActivity activity, VChatMsg chatMsg, boolean isZoomIn) {
        Intent starter = new Intent(activity, ZegoVideoChatActivity.class);
        starter.putExtra("info", chatMsg);
        starter.putExtra("isZoomIn", isZoomIn);
        activity.startActivity(starter);
        activity.finish();
    }

    @Override
    public void onCallStart() {

    }

    @Override
    public void onReady() {

    }

    /**
     * Builds the stream id from both sides and the call id. For example, with user id 7, aid 9 and
     * cid 3, the caller gets "A_7_B_9_Cid_3" and the callee gets "B_7_A_9_Cid_3". The title is
     * built the same way in both branches.
     */
    public final void startPublish() {
        String streamId;
        String title;
        if (chatMsg.isSelfCaller) {
            streamId = "A_" + UserManager.getManager().getUserId()
                    + "_B_" + chatMsg.aid + "_Cid_" + chatMsg.cid;
            title = UserManager.getManager().getUserName() + "_Video_Chat_" + chatMsg.name;
        } else {
            streamId = "B_" + UserManager.getManager().getUserId()
                    + "_A_" + chatMsg.aid + "_Cid_" + chatMsg.cid;
            title = UserManager.getManager().getUserName() + "_Video_Chat_" + chatMsg.name;
        }
        // The big view gets the id and title before the presenter starts publishing under them.
        bigVideoView.setPublishInfo(streamId, title);
        Logger.d("VideoChat", "startPublish streamId=" + streamId);
        presenter.startPublishing(streamId, title);
    }

    @Override
    public void onMuteChanged(boolean mute) {
    }

    @Override
    public void onRoleChanged(int role) {
    }

    @Override
    public void onStreamAdded(ZegoStreamInfo[] streamInfoArray) {
        // 新增Stream
        startPublish();
        // The local stream is published before the peer's stream is played.
        startPlaying(streamInfoArray);
    }

    @Override
    public void onStreamRemoved(ZegoStreamInfo[] streamInfo) {
        // 播放对端Stream
        Logger.d("VideoChat", "onPlayStreamAdd");
        // Uses the same play path as an added stream, with the first element of the list.
        startPlaying(streamInfo);
    }

    @Override
    public void onStreamChanged(ZegoStreamInfo[] streamInfo) {
        presenter.endCall(true, false, 0, "offline");
    }

    public void startPlaying(ZegoStreamInfo[] streamInfoArray) {
        // A null or empty array is ignored, and only the first stream is played. The small view
        // plays it and is also given the big view.
        if (streamInfoArray != null && streamInfoArray.length > 0) {
            Logger.d("VideoChat", "startPlayStream streamId=" + streamInfoArray[0].streamID);
            smallVideoView.setStreamInfo(streamInfoArray[0]);
            smallVideoView.playStream(bigVideoView);
        }
    }

    @Override
    public void onUserInfo(UserInfoResponse result) {
        super.onUserInfo(result);
        Logger.d("VideoChat", "startPreview");
        // 开启本地摄像头预览
        if (!isZoomIn) {
            bigVideoView.startPreview();
            presenter.startCall();
        } else {
            smallVideoView.startPreview();
            presenter.setSmallView(smallVideoView);
            presenter.setBigView(bigVideoView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_agora_video;
    }
}
