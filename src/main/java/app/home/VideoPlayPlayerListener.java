package app.home;

import android.view.View;

import d.m.a.c.b_2;

import app.account.UserManager;

import in.inno.jasmin.mvp.home.VideoPlayActivity;

public class VideoPlayPlayerListener extends b_2
{
    public final VideoPlayActivity videoPlayActivity;

    public VideoPlayPlayerListener(VideoPlayActivity videoPlayActivity)
    {
        this.videoPlayActivity = videoPlayActivity;
    }

    @Override
    public void c(String url, Object... objects)
    {
        // The base behaviour runs before the thumbnail and overlay are changed.
        super.c(url, objects);

        VideoPlayActivity.getPlayer(videoPlayActivity).getThumbImageView().setVisibility(View.VISIBLE);
        // The play overlay, heart animations and guide appear only when the user is not female.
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
    public void k(String url, Object... objects)
    {
        super.k(url, objects);

        // Reverses c: hides the thumbnail and guide and stops both hearts. The play container
        // stays as it is.
        VideoPlayActivity.getPlayer(videoPlayActivity).getThumbImageView().setVisibility(View.INVISIBLE);
        VideoPlayActivity.getGuideView(videoPlayActivity).setVisibility(View.GONE);

        VideoPlayActivity.getLeftHeart(videoPlayActivity).stop();
        VideoPlayActivity.getRightHeart(videoPlayActivity).stop();
    }
}
