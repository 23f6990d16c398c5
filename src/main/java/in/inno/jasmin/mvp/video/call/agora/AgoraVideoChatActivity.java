package in.inno.jasmin.mvp.video.call.agora;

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
 * A call screen that shows local and remote video once the user's info has arrived. After the base
 * class handles that info, the local user's rid is published on the big view. A normal entry then
 * starts the call, while a zoom-in entry hands the big view to the presenter instead. A role
 * change moves the remote stream to the big view and the local one to the small view. A mute
 * change ends the call. The stream callbacks, onCallStart and onReady do nothing here.
 */
public class AgoraVideoChatActivity extends BaseVideoChatActivity {

    /**
     * Passes the chat message and zoom flag as extras and finishes the calling activity, so the
     * call screen replaces it.
     */
    public static void start2(FragmentActivity activity, VChatMsg chatMsg, boolean isZoomIn) {
        Intent starter = new Intent(activity, AgoraVideoChatActivity.class);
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

    public final void setupLocalVideo() {
        Logger.i("VideoChat", "setupLocalVideoSource");
        bigVideoView.setPublishStream(UserManager.getManager().getRid());
    }

    @Override
    public void onMuteChanged(boolean isMuteMic) {
        // Any mute change ends the call, passing the mute state and the reason "offline".
        presenter.endCall(isMuteMic, false, 0, "offline");
    }

    @Override
    public void onRoleChanged(int role) {
        // 播放远端VIEW
        Logger.i("VideoChat", "setupRemoteVideoSource");
        // 显示大图
        bigVideoView.setPlayingStream(role);
        smallVideoView.setPublishStream(UserManager.getManager().getRid());
    }

    @Override
    public void onStreamAdded(ZegoStreamInfo[] playStreamList) {

    }

    @Override
    public void onStreamRemoved(ZegoStreamInfo[] playStreamList) {

    }

    @Override
    public void onStreamChanged(ZegoStreamInfo[] playStreamList) {

    }

    @Override
    public void onUserInfo(UserInfoResponse result) {
        super.onUserInfo(result);
        Logger.i("VideoChat", "fetchUserInfoSuccess");
        // The local stream is placed on the big view before the call starts or the zoom-in view is
        // handed over.
        setupLocalVideo();
        if (!isZoomIn) {
            presenter.startCall();
        } else {
            presenter.setBigView(bigVideoView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_agora_video;
    }
}
