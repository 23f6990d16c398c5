// Plain stand-in for the Zego LiveRoom SDK's constants (com.zego.zegoliveroom.constants; jar/.so download only, no Maven coordinates): only the values the app's engine wrapper uses.
package com.zego.zegoliveroom.constants;

public class ZegoConstants {

    public static class RoomRole {
        public static final int Anchor = 1;
        public static final int Audience = 2;
    }

    public static class StreamUpdateType {
        public static final int Added = 2001;
        public static final int Deleted = 2002;
    }

    public static class PublishFlag {
        public static final int JoinPublish = 0;
    }
}
