// Plain stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry here: a FrameLayout with the player's buttons, title and thumb; it tracks play state and reports start to the callback, but decodes no video.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the URL, title, thumb and a playing flag but plays nothing, unlike GSYVideoPlayer, which
 * decodes and shows the video.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    static final Set<StandardGSYVideoPlayer> PLAYERS = Collections.newSetFromMap(new WeakHashMap<>());

    private final FrameLayout mThumbContainer;
    private final ImageView mBackButton;
    private final ImageView mFullscreenButton;
    private final TextView mTitleTextView;
    private View mThumbImageView;
    private VideoAllCallBack mVideoAllCallBack;
    private GSYVideoProgressListener mProgressListener;
    private String mUrl;
    private boolean mPlaying;
    private boolean mLooping;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbContainer = new FrameLayout(context);
        addView(mThumbContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBackButton = new ImageView(context);
        addView(mBackButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mTitleTextView = new TextView(context);
        mTitleTextView.setVisibility(GONE);
        addView(mTitleTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        PLAYERS.add(this);
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitleTextView.setText(title);
        return true;
    }

    /**
     * The cache path and headers are ignored here.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    /**
     * Only sets the flag and calls onStartPrepared; no preparing or decoding follows.
     */
    public void startPlayLogic() {
        mPlaying = true;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl);
    }

    public void onVideoPause() {
        mPlaying = false;
    }

    public void onVideoResume() {
        mPlaying = mUrl != null;
    }

    public void onVideoReset() {
        mPlaying = false;
    }

    public void release() {
        mPlaying = false;
    }

    public boolean isInPlayingState() {
        return mPlaying;
    }

    /** Buffered percent; nothing is buffered here. */
    public int getBuffterPoint() {
        return 0;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setThumbImageView(View view) {
        mThumbContainer.removeAllViews();
        mThumbImageView = view;
        if (view != null) {
            mThumbContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    /**
     * This and the next four setters ignore their argument, unlike the real player's.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /**
     * The listener is kept but never called, as no progress happens.
     */
    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }
}
