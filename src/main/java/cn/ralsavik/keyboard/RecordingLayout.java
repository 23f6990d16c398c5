package cn.ralsavik.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import in.inno.jasmin.R;

/**
 * The overlay shown while a voice message is recorded: the loudness level with "slide up to
 * cancel", or "release to cancel" once the finger has left the voice bar. Hidden until show.
 */
public class RecordingLayout extends FrameLayout {

    /**
     * show(STATE_CANCEL): releasing now cancels; show(STATE_RECORDING): recording.
     */
    public static final int STATE_CANCEL = 0;
    public static final int STATE_RECORDING = 1;

    public View recordingView;
    public View cancelView;
    public ProgressBar levelView;

    public RecordingLayout(Context context) {
        this(context, null);
    }

    public RecordingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.keyboard_recording_layout, this, true);
        recordingView = findViewById(R.id.had_recording_start);
        cancelView = findViewById(R.id.had_recording_cancel);
        levelView = (ProgressBar) findViewById(R.id.had_recording_level);
        setVisibility(View.GONE);
    }

    public void show(int state) {
        recordingView.setVisibility(state == STATE_RECORDING ? View.VISIBLE : View.GONE);
        cancelView.setVisibility(state == STATE_RECORDING ? View.GONE : View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    /**
     * Hides the overlay and starts the next recording at level 0.
     */
    public void hide() {
        setVisibility(View.GONE);
        levelView.setProgress(0);
    }

    /**
     * Level 0 (quiet) to 7 (loud).
     */
    public void setVoiceLevel(int level) {
        levelView.setProgress(level);
    }
}
