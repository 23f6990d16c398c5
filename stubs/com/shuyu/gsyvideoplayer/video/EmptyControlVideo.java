// Plain stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry here: a player without visible controls, as used in list items.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

public class EmptyControlVideo extends StandardGSYVideoPlayer {
    private String mKey;
    private boolean mMuted;

    public EmptyControlVideo(Context context) {
        super(context);
        getBackButton().setVisibility(GONE);
        getFullscreenButton().setVisibility(GONE);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        getBackButton().setVisibility(GONE);
        getFullscreenButton().setVisibility(GONE);
    }

    /** Key of this player in CustomManager. */
    public void setKey(String key) {
        mKey = key;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
    }

    public void muteAudio() {
        mMuted = true;
    }
}
