/*
 * Animation listener that acts only at the end of an animation, when it clears the animation from
 * the view it was built with. Start and repeat events are ignored.
 */
package app.home;

import android.view.View;
import android.view.animation.Animation;

import in.inno.jasmin.mvp.home.VideoPlayActivity;

public class VideoViewClearAnimationListener implements Animation.AnimationListener
{
    public final VideoPlayActivity videoPlayActivity;
    public final View animatedView;

    public VideoViewClearAnimationListener(VideoPlayActivity videoPlayActivity, View animatedView)
    {
        this.videoPlayActivity = videoPlayActivity;
        this.animatedView = animatedView;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Clearing at the end detaches the finished animation from the view, so it is not kept on
        // the view after it completes.
        animatedView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
