/*
 * Shows one video stream inside a FrameLayout, driven either through ZegoManager (channel 0, a
 * string stream id, drawn into the inflated TextureView) or through AgoraManager (channel 1, an
 * int uid, drawn into a SurfaceView created on each call). The publishing flag records whether the
 * view holds the local stream or a remote one. swapStream reads channel and publishing from both
 * views to trade their streams. restoreStream and removePlayingView act only once an Agora setup
 * has set channel to 1.
 */
package in.inno.jasmin.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import app.videocall.ui.AgoraManager;
import app.videocall.ui.ZegoManager;

import in.inno.jasmin.R;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

public class VideoLiveView extends FrameLayout {

    public Context mContext;
    public View rootView;
    public TextureView mTextureView;

    /**
     * Agora uid passed to VideoCanvas; zegoStreamId is the separate id used on the Zego path.
     */
    public int streamId;
    public String zegoStreamId;
    public boolean publishing = false;
    /**
     * Set to 0 by the Zego start calls and to 1 by setPlayingStream or setPublishStream; it picks
     * the branch in swapStream, restoreStream and removePlayingView.
     */
    public int channel;
    /**
     * When true, new Agora surfaces are neither put on top of the window nor marked as a media
     * overlay, so other views can draw over them.
     */
    public boolean zOrderDisabled;

    /**
     * This constructor calls no initView, so rootView and mTextureView stay null until
     * getTextureView creates a TextureView.
     */
    public VideoLiveView(Context context) {
        super(context);
    }

    public VideoLiveView(Context context, AttributeSet attrs ) {
        this(context, attrs, 0);
    }

    public VideoLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VideoLiveView, defStyleAttr, 0);
        // Reads attribute index 0 of the VideoLiveView styleable, false when unset; recycle
        // returns the TypedArray to the system.
        zOrderDisabled = ta.getBoolean(0, false);
        ta.recycle();
        initView(context);
    }

    public VideoLiveView(Context context, boolean zOrderDisabled) {
        super(context, null, 0);
        this.zOrderDisabled = zOrderDisabled;
        initView(context);
    }

    public final void initView(Context context) {
        this.mContext = context;
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // findViewById searches the inflated children.
        rootView = LayoutInflater.from(context).inflate(2131493235, this);
        mTextureView = rootView.findViewById(R.id.texture_view);
    }

    // CALL THIS TO PUBLISH YOUR STREAM
    public void startPublishing(String streamId, String streamTitle) {
        channel = 0;
        zegoStreamId = streamId;
        publishing = true;
        ZegoManager.getInstance().startPublishing(streamId, streamTitle);
    }

    // CALL THIS TO PLAY A STREAM
    public void startPlaying(ZegoStreamInfo streamInfo) {
        // A null info returns at once and leaves channel, id and publishing unchanged.
        if (streamInfo == null) return;

        channel = 0;
        zegoStreamId = streamInfo.streamID;
        publishing = false;
        ZegoManager.getInstance().setPlayView(zegoStreamId, mTextureView);
    }

    /**
     * Sets the same state as startPlaying, but hands the view to startPlayingStream instead of
     * setPlayView.
     */
    public void startPlayingOnView(ZegoStreamInfo streamInfo) {
        if (streamInfo == null) return;

        channel = 0;
        zegoStreamId = streamInfo.streamID;
        publishing = false;
        ZegoManager.getInstance().startPlayingStream(zegoStreamId, mTextureView);
    }

    public void swapStream(VideoLiveView otherVideoLiveView) {
        // Only this view's channel is checked, so both views have to be on the same engine.
        if (channel == 1) {
            // On the Agora path the two uids trade places and roles: if this view plays uid 7 and
            // the other publishes uid 3, the other then plays 7 and this view publishes 3.
            if (otherVideoLiveView.publishing) {
                // Read before setPlayingStream overwrites the other view's streamId.
                int otherStreamId = otherVideoLiveView.getStreamId();
                otherVideoLiveView.setPlayingStream(streamId);
                setPublishStream(otherStreamId);
            } else {
                int myStreamId = streamId;
                this.setPlayingStream(otherVideoLiveView.getStreamId());
                otherVideoLiveView.setPublishStream(myStreamId);
            }
        } else {
            // On the Zego path both views are unbound from their play stream and from the preview
            // before anything is bound again.
            this.clearStream();
            otherVideoLiveView.clearStream();

            if (otherVideoLiveView.publishing) {
                String otherStreamId = otherVideoLiveView.getZegoStreamId();

                // The other view plays the stream this one showed, while this view takes over the
                // preview as publisher.
                otherVideoLiveView.playStream(zegoStreamId);

                zegoStreamId = otherStreamId;
                publishing = true;

                ZegoManager.getInstance().setPreviewView(getTextureView());
                ZegoManager.getInstance().setPreviewViewMode(1);

            } else {
                // Here this view is taken as the publisher: it plays the other view's stream, and
                // the other view takes the preview.
                publishing = false;
                String myStreamId = zegoStreamId;
                playStream(otherVideoLiveView.zegoStreamId);

                otherVideoLiveView.zegoStreamId = myStreamId;
                otherVideoLiveView.publishing = true;

                ZegoManager.getInstance().setPreviewView(otherVideoLiveView.getTextureView());
                ZegoManager.getInstance().setPreviewViewMode(1);
            }
        }
    }

    /**
     * Creates a full-size TextureView on first use when none was inflated.
     */
    private TextureView getTextureView() {
        if (mTextureView == null) {
            mTextureView = new TextureView(mContext);
            addView(mTextureView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return mTextureView;
    }

    /**
     * Passing null unbinds this view's current Zego stream and also the preview, whether or not
     * this view held the preview.
     */
    public final void clearStream() {
        ZegoManager.getInstance().setPlayView(zegoStreamId, null);
        ZegoManager.getInstance().setPreviewView(null);
    }

    /**
     * Leaves channel unchanged; the view mode is applied only after the view is bound.
     */
    public final void playStream(String streamId) {
        this.zegoStreamId = streamId;
        publishing = false;
        ZegoManager.getInstance().setPlayView(streamId, mTextureView);
        ZegoManager.getInstance().setViewMode(1, streamId);
    }

    private String getZegoStreamId() {
        return zegoStreamId;
    }

    /**
     * Only Agora surfaces are removed; on the Zego path the inflated TextureView stays.
     */
    public void removePlayingView() {
        if (channel == 1) {
            removeAllViews();
        }
    }

    public void startPreview() {
        ZegoManager.getInstance().startPreview(mTextureView);
    }

    public boolean isPublishing() {
        return publishing;
    }

    /**
     * Rebuilds the Agora surface for the stored uid in its stored role; it does nothing on the
     * Zego path.
     */
    public void restoreStream() {
        if (channel == 1) {
            if(publishing) {
                setPublishStream(streamId);
            } else {
                setPlayingStream(streamId);
            }
        }
    }

    public int getStreamId() {
        return streamId;
    }

    public void setPlayingStream(int streamId) {
        // Drops any earlier surface so that only one renderer is a child; a new SurfaceView is
        // created on every call.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        publishing = false;

        this.streamId = streamId;

        SurfaceView surface = RtcEngine.CreateRendererView(mContext);
        // Both z-order flags are the inverse of zOrderDisabled, so by default the surface sits
        // above the window.
        surface.setZOrderOnTop(!zOrderDisabled);
        surface.setZOrderMediaOverlay(!zOrderDisabled);

        AgoraManager.getInstance().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, this.streamId));
        addView(surface, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // channel is set only after the surface is bound and added.
        channel = 1;
    }

    public void setPublishStream(int streamId) {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        channel = 1;
        publishing  = true;
        this.streamId = streamId;

        SurfaceView surface = RtcEngine.CreateRendererView(getContext());
        surface.setZOrderOnTop(!zOrderDisabled);
        surface.setZOrderMediaOverlay(!zOrderDisabled);

        // Follows the same steps as setPlayingStream, but binds the surface as the local video.
        AgoraManager.getInstance().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, this.streamId));
        addView(surface, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes every child, including the inflated layout and any Agora surface.
     */
    public void release() {
        removeAllViews();
    }

    /**
     * The same members under the names the call screens use: the Zego stream this view publishes,
     * the peer's stream it starts playing, and the exchange of streams with the other view.
     */
    public void setPublishInfo(String streamId, String streamTitle) {
        startPublishing(streamId, streamTitle);
    }

    public void setStreamInfo(ZegoStreamInfo streamInfo) {
        startPlayingOnView(streamInfo);
    }

    /**
     * Despite its name, this overload swaps streams with the other view rather than playing a
     * stream id.
     */
    public void playStream(VideoLiveView otherVideoLiveView) {
        swapStream(otherVideoLiveView);
    }

    public void swapWith(VideoLiveView otherVideoLiveView) {
        swapStream(otherVideoLiveView);
    }
}
