// Plain stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry here: chooses the decoder kind.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager;

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }
}
