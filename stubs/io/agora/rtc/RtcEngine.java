// Plain stand-in for the Agora RTC SDK's RtcEngine (io.agora.rtc; the served 3.4.0 AAR is native-only here): the renderer-view factory
// and a channel engine without any media. Canvases and switches are only kept (renderer views are plain SurfaceViews); nothing is
// captured, sent or drawn. Joining a channel always succeeds, and while simulatePeer is on (the default) the other party of the call
// joins right after, as a real peer who accepted the call would; events arrive on the main looper.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

public abstract class RtcEngine {

    /**
     * Whether the stand-in makes the other party join a channel once it is joined.
     */
    public static boolean simulatePeer = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IRtcEngineEventHandler eventHandler;
    private String channelName;

    public int localUid;
    public VideoCanvas localCanvas;
    public VideoCanvas remoteCanvas;
    public boolean videoEnabled;
    public boolean localVideoEnabled = true;
    public boolean remoteAudioMuted;
    public boolean speakerphoneEnabled = true;
    public boolean frontCamera = true;

    /** A plain SurfaceView to render a video stream into. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        RtcEngine engine = new RtcEngine() {
        };
        engine.eventHandler = handler;
        return engine;
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, final int optionalUid) {
        this.channelName = channelName;
        this.localUid = optionalUid;
        handler.post(() -> {
            if (eventHandler == null) {
                return;
            }
            eventHandler.onJoinChannelSuccess(channelName, optionalUid, 0);
            if (simulatePeer && channelName.equals(this.channelName)) {
                // any uid other than ours stands for the peer
                eventHandler.onUserJoined(optionalUid == 1 ? 2 : 1, 0);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        channelName = null;
        handler.removeCallbacksAndMessages(null);
        remoteCanvas = null;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteAudioMuted = muted;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphoneEnabled = enabled;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvas = canvas;
        return 0;
    }
}
