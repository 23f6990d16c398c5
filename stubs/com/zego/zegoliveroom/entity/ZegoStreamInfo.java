// Plain stand-in for the Zego SDK's ZegoStreamInfo (com.zego.zegoliveroom.entity; no Maven coordinates): one media stream of a room.
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String streamID = "";
    public String userID = "";
    public String userName = "";
    public String extraInfo = "";
}
