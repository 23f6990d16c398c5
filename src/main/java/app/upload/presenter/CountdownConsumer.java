/*
 * For each tick it counts down on the activity's countdown view and then starts recording: ticks
 * 0, 1 and 2 show 3, 2 and 1. Tick 3 shows 0, hides the view, starts recording and turns on the
 * button's progress text.
 */
package app.upload.presenter;

import android.view.View;

import app.util.ViewUtils;

import in.inno.jasmin.mvp.record.VideoRecordActivity;

import io.reactivex.functions.Consumer;

/**
 * 倒数
 */
public class CountdownConsumer implements Consumer<Long> {
    
    public final VideoRecordActivity activity;
    
    public CountdownConsumer(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long aLong) {
        ViewUtils.setText(VideoRecordActivity.getCountdownViewOf(activity), "" + (3 - aLong));
        if (aLong > 2) {
            ViewUtils.setVisibility(VideoRecordActivity.getCountdownViewOf(activity), View.GONE);
            activity.startRecording();
            activity.recordButton.setShowProgressText(true);
        }
    }
}
