// Plain stand-in for the Agora RTC SDK's RtcEngine (io.agora.rtc; the served 3.4.0 AAR is native-only here): only the renderer-view factory the code calls.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

public abstract class RtcEngine {

    /** A plain SurfaceView to render a video stream into. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }
}
