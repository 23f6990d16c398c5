package app.upload.presenter;

import android.view.View;

import app.util.ViewUtils;

import in.inno.jasmin.mvp.record.VideoRecordActivity;

import search.media.player.callback.VideoPlayerListener;

public class VideoCallbackAdapter extends VideoPlayerListener {

    public final VideoPreparedConsumer consumer;

    public VideoCallbackAdapter(VideoPreparedConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // Calling super keeps the default prepared handling.
        super.onPrepared(url, objects);
        // The player becomes visible only once the source is prepared.
        ViewUtils.setVisibility(VideoRecordActivity.getVideoPlayerOf(consumer.activity), View.VISIBLE);
    }
}
