// Plain stand-in for the Zego LiveRoom SDK's login callback (com.zego.zegoliveroom.callback; jar/.so download only, no Maven coordinates): the result of ZegoLiveRoom.loginRoom.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoLoginCompletionCallback {

    /**
     * errorCode 0 means the room was joined; streams are the ones already in it.
     */
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streams);
}
