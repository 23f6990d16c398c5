// Plain stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry here: releases every player.
package com.shuyu.gsyvideoplayer.video;

import java.util.ArrayList;

public class CustomManager {
    public static void clearAllVideo() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(StandardGSYVideoPlayer.PLAYERS)) {
            player.release();
        }
    }
}
