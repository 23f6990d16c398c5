/*
 * Playback listener for the video play screen that switches its overlays. When a video is
 * prepared, the thumbnail and guide are hidden and both heart animations are stopped. When
 * playback finishes, the thumbnail shows again. Users for whom UserManager.isFemale is false also
 * get the play container, the running hearts and the guide shown over the cover image.
 */
package app.home;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import app.account.UserManager;

import in.inno.jasmin.mvp.home.VideoPlayActivity;

public class VideoPlayPlayerListener extends GSYSampleCallBack
{
    public final VideoPlayActivity videoPlayActivity;

    public VideoPlayPlayerListener(VideoPlayActivity videoPlayActivity)
    {
        this.videoPlayActivity = videoPlayActivity;
    }

    @Override
    public void onAutoComplete(String url, Object... objects)
    {
        super.onAutoComplete(url, objects);

        VideoPlayActivity.getPlayer(videoPlayActivity).getThumbImageView().setVisibility(View.VISIBLE);
        // When isFemale is true, only the thumbnail is restored and the container, hearts and
        // guide stay as they were.
        if (!UserManager.getManager().isFemale())
        {
            VideoPlayActivity.getPlayContainer(videoPlayActivity).setVisibility(View.VISIBLE);
            VideoPlayActivity.getLeftHeart(videoPlayActivity).start();
            VideoPlayActivity.getRightHeart(videoPlayActivity).start();

            VideoPlayActivity.getGuideView(videoPlayActivity).setVisibility(View.VISIBLE);
            VideoPlayActivity.showGuide(videoPlayActivity, VideoPlayActivity.getCoverImage(videoPlayActivity), VideoPlayActivity.getContentView(videoPlayActivity));
        }
    }

    @Override
    public void onPrepared(String url, Object... objects)
    {
        super.onPrepared(url, objects);

        // INVISIBLE keeps the thumbnail's layout space, while the guide is set to GONE and takes
        // no space.
        VideoPlayActivity.getPlayer(videoPlayActivity).getThumbImageView().setVisibility(View.INVISIBLE);
        VideoPlayActivity.getGuideView(videoPlayActivity).setVisibility(View.GONE);

        VideoPlayActivity.getLeftHeart(videoPlayActivity).stop();
        VideoPlayActivity.getRightHeart(videoPlayActivity).stop();
    }
}
