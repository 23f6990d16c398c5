// Plain stand-in for the Zego LiveRoom SDK's room callback (com.zego.zegoliveroom.callback; jar/.so download only, no Maven coordinates): what happens in a joined room.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoRoomCallback {

    void onKickOut(int reason, String roomID);

    void onDisconnect(int errorCode, String roomID);

    /**
     * type is ZegoConstants.StreamUpdateType.Added or Deleted.
     */
    void onStreamUpdated(int type, ZegoStreamInfo[] streams, String roomID);
}
