/*
 * When the video player reports an exit, this listener calls the play activity's praiseVideo with
 * false.
 */
package app.home;

import in.inno.jasmin.mvp.home.VideoPlayActivity;
import in.inno.jasmin.widgets.HeartStandardGSYVideoPlayer;

public class VideoPlayerExitListener implements HeartStandardGSYVideoPlayer.PlayerExitListener
{
    public final VideoPlayActivity videoPlayActivity;

    public VideoPlayerExitListener(VideoPlayActivity videoPlayActivity)
    {
        this.videoPlayActivity = videoPlayActivity;
    }

    @Override
    public void onPlayerExit()
    {
        VideoPlayActivity.praiseVideo(videoPlayActivity, false);
    }
}
