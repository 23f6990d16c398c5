/*
 * Player callback installed by VideoPreparedConsumer; once playback is prepared, it runs the
 * default GSYSampleCallBack handling and then makes the activity's video player visible.
 */
package app.upload.presenter;

import android.view.View;

import app.util.ViewUtils;

import in.inno.jasmin.mvp.record.VideoRecordActivity;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class VideoCallbackAdapter extends GSYSampleCallBack {

    public final VideoPreparedConsumer consumer;

    public VideoCallbackAdapter(VideoPreparedConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
        ViewUtils.setVisibility(VideoRecordActivity.getVideoPlayerOf(consumer.activity), View.VISIBLE);
    }
}
