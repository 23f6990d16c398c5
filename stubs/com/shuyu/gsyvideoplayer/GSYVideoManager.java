// Plain stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry here: releases every player.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.CustomManager;

public class GSYVideoManager {
    public static void releaseAllVideos() {
        CustomManager.clearAllVideo();
    }
}
