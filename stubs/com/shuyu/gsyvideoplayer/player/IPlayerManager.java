// Plain stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry here: the decoder kind a player uses.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
