/*
 * Handles player callbacks for a video in a HotUserListAdapter row: it keeps the audio muted, logs
 * each stage and reports start and error events to AnalyticsManager. When playback fails or
 * completes, it asks the adapter to show the item's image through showImage. Every callback also
 * calls the GSYSampleCallBack base. In onPrepared and onStartPrepared the mute runs before the
 * base call; in the others the base call runs first.
 */
package app.ui.adapter;

import android.util.ArrayMap;

import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.video.EmptyControlVideo;

import app.analytics.AnalyticsManager;

import d.j.a.Logger;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import in.inno.jasmin.model.response.UserListResponse;
import in.inno.jasmin.ui.adapter.HotUserListAdapter;

public class VideoPlayCallbackAdapter extends GSYSampleCallBack {
    public final HotUserListAdapter adapter;

    public final EmptyControlVideo videoView;

    public final UserListResponse.SingleChatBean data;

    public final BaseViewHolder helper;

    public VideoPlayCallbackAdapter(HotUserListAdapter adapter, EmptyControlVideo videoView, UserListResponse.SingleChatBean data, BaseViewHolder helper) {
        super();
        this.adapter = adapter;
        this.videoView = videoView;
        this.data = data;
        this.helper = helper;
    }


    @Override
    public void onPrepared(final String s, final Object... objects) {
        Logger.w("GSYVideoPlayer", "setPlay onPrepared name=" + data.name);
        // Muting is repeated here as well as in onStartPrepared, each time before the base handler
        // runs.
        videoView.muteAudio();
        super.onPrepared(s, objects);
        AnalyticsManager.getInstance().onEvent("item_video_play_start");

    }

    @Override
    public void onPlayError(final String s, final int i, final int i1, final Object... objects) {
        super.onPlayError(s, i, i1, objects);
        Logger.v("GSYVideoPlayer", "setPlay onPlayError " + i + ",error=" + i1);
        // After a failure the row falls back to showing the item's image.
        adapter.showImage(helper, data);
        // The event carries the two player codes, what and error, exactly as they were received.
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("what", i);
        arrayMap.put("error", i1);
        AnalyticsManager.getInstance().logFormatted("item_video_play_error", arrayMap);
    }

    @Override
    public void onAutoComplete(final String s, final Object... objects) {
        super.onAutoComplete(s, objects);
        Logger.v("GSYVideoPlayer", "setPlay onAutoComplete");
        // Completed playback also returns the row to the item's image.
        adapter.showImage(helper, data);
    }

    @Override
    public void onStartPrepared(final String s, final Object... objects) {
        videoView.muteAudio();
        super.onStartPrepared(s, objects);
        Logger.e("GSYVideoPlayer", "setPlay onStartPrepared name=" + data.name);
    }
}
