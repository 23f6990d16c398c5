/*
 * Double taps are detected by a GestureDetector that sees each touch in dispatchTouchEvent before
 * the normal dispatch, and each one calls the listener's onPlayerExit; the listener can be set
 * through setOnTouchDoubleUp or the public field.
 */
package in.inno.jasmin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Video player that reports a double tap on the video to its PlayerExitListener.
 */
public class HeartStandardGSYVideoPlayer extends StandardGSYVideoPlayer {

    public PlayerExitListener doubleUpListener;
    public GestureDetector gestureDetector;

    public HeartStandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public HeartStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleUpListener != null) {
                    doubleUpListener.onPlayerExit();
                }
                return true;
            }
        });
    }

    public void setOnTouchDoubleUp(PlayerExitListener listener) {
        this.doubleUpListener = listener;
    }

    /**
     * Watches the touches on their way to the controls without taking them away.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        // Each event still reaches the player's own controls. Returning true while a listener is
        // set keeps this view receiving the gesture's later events even when no child consumes the
        // down, so the detector can see the second tap.
        return super.dispatchTouchEvent(ev) || doubleUpListener != null;
    }

    public interface PlayerExitListener {
        void onPlayerExit();
    }
}
