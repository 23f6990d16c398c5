/*
 * When its tick fires, it hides the loading indicator. If a recording exists, it plays the output
 * file as a looping local preview with the back and fullscreen buttons hidden. The player is made
 * visible by the VideoCallbackAdapter installed last, once onPrepared fires.
 */
package app.upload.presenter;

import android.view.View;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import in.inno.jasmin.mvp.record.VideoRecordActivity;

import io.reactivex.functions.Consumer;

/**
 * 预览
 */
public class VideoPreparedConsumer implements Consumer<Long> {
    
    public final VideoRecordActivity activity;
    
    public VideoPreparedConsumer(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long aLong) {
        activity.hideLoading();
        // Without an output file, only the loading indicator is hidden.
        if (activity.outputFile != null) {
            GSYVideoType.setShowType(4);
            GSYVideoType.setRenderType(0);
            //隐藏返回键
            VideoRecordActivity.getVideoPlayerOf(activity).getBackButton().setVisibility(View.INVISIBLE);
            VideoRecordActivity.getVideoPlayerOf(activity).getCurrentPlayer().setLooping(true);
            VideoRecordActivity.getVideoPlayerOf(activity).setUp("file://" + activity.outputFile.getAbsolutePath(), false, "");
            VideoRecordActivity.getVideoPlayerOf(activity).startPlayLogic();
            //hide the fullscreen button
            VideoRecordActivity.getVideoPlayerOf(activity).getFullscreenButton().setVisibility(View.INVISIBLE);
            VideoRecordActivity.getVideoPlayerOf(activity).setVideoAllCallBack(new VideoCallbackAdapter(this));
        }
    }
}
