// Plain stand-in for the Zego LiveRoom SDK's ZegoLiveRoom (com.zego.zegoliveroom; jar/.so download only, no Maven coordinates):
// rooms, preview, publishing and playing without any media. The views handed in are only kept (the
// app's views are TextureViews); nothing is captured, sent or drawn. Joining always succeeds, and
// while simulatePeer is on (the default) the other party of the call publishes into the room right
// after it is joined, as a real peer who accepted the call would; callbacks arrive on the main looper.
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;

import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashMap;
import java.util.Map;

public class ZegoLiveRoom {

    /**
     * Whether the stand-in makes the other party publish a stream once a room is joined.
     */
    public static boolean simulatePeer = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IZegoRoomCallback roomCallback;
    private String roomID;

    public Object previewView;
    public int previewViewMode;
    public boolean previewing;
    public String publishStreamID;
    public String publishTitle;
    public final Map<String, Object> playViews = new HashMap<>();
    public boolean cameraEnabled = true;
    public boolean speakerEnabled = true;
    public boolean builtinSpeakerOn = true;
    public boolean frontCam = true;

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        this.roomCallback = callback;
    }

    public boolean loginRoom(final String roomID, int role, final IZegoLoginCompletionCallback callback) {
        this.roomID = roomID;
        handler.post(() -> {
            if (callback != null) {
                callback.onLoginCompletion(0, new ZegoStreamInfo[0]);
            }
            if (simulatePeer && roomID.equals(this.roomID) && roomCallback != null) {
                ZegoStreamInfo peer = new ZegoStreamInfo();
                peer.streamID = "peer_" + roomID;
                peer.userID = "peer";
                peer.userName = "peer";
                roomCallback.onStreamUpdated(ZegoConstants.StreamUpdateType.Added, new ZegoStreamInfo[]{peer}, roomID);
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        roomID = null;
        handler.removeCallbacksAndMessages(null);
        playViews.clear();
        return true;
    }

    public boolean setPreviewView(Object view) {
        previewView = view;
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        previewViewMode = mode;
        return true;
    }

    public boolean startPreview() {
        previewing = true;
        return true;
    }

    public boolean stopPreview() {
        previewing = false;
        return true;
    }

    public boolean startPublishing(String streamID, String title, int flag) {
        publishStreamID = streamID;
        publishTitle = title;
        return true;
    }

    public boolean stopPublishing() {
        publishStreamID = null;
        return true;
    }

    public boolean startPlayingStream(String streamID, Object view) {
        playViews.put(streamID, view);
        return true;
    }

    public boolean updatePlayView(String streamID, Object view) {
        if (playViews.containsKey(streamID)) {
            playViews.put(streamID, view);
        }
        return true;
    }

    public boolean setViewMode(int mode, String streamID) {
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        playViews.remove(streamID);
        return true;
    }

    public boolean enableCamera(boolean enable) {
        cameraEnabled = enable;
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        speakerEnabled = enable;
        return true;
    }

    public boolean setBuiltinSpeakerOn(boolean on) {
        builtinSpeakerOn = on;
        return true;
    }

    public boolean setFrontCam(boolean front) {
        frontCam = front;
        return true;
    }
}
