/*
 * Shows an admission banner with an avatar, a title and a subtitle, and plays an entrance sequence
 * on its badge. Each constructor, including the one-argument form through delegation, inflates the
 * layout into this view, finds the child views and builds the animator set without starting it;
 * showAdmission loads the icon, sets both texts and starts the set. onLayout pins the badge pivot
 * at its top center, so the swing step rotates the badge around its top edge. The static getters
 * expose the badge, the inflated root and the snow view to other objects.
 */
package in.inno.jasmin.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.util.DimenUtils;
import app.util.ViewUtils;
import app.ui.widget.AdmissionAnimatorListener;
import app.core.common.widget.TranslationAnimatorListener;
import in.inno.jasmin.R;

/**
 * Admission banner: a badge drops in, swings, then its shine flashes. Both constructors
 * inflate the layout and build the animation.
 */
public class SVipAdmissionView extends RelativeLayout {
    public View rootView;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public View badgeView;
    public View shineView;
    public SnowFlyView snowView;

    public AnimatorSet mAnimatorSet;

    public SVipAdmissionView(Context context) {
        this(context, null);
    }

    public SVipAdmissionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this view as parent and attaches, so the returned root is this view
        // itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.svip_admission_layout, this, true);
        iconView = rootView.findViewById(R.id.enter_avatar);
        titleView = rootView.findViewById(R.id.enter_title);
        subtitleView = rootView.findViewById(R.id.enter_subtitle);
        badgeView = rootView.findViewById(R.id.enter_badge_layout);
        shineView = rootView.findViewById(R.id.enter_shine);
        snowView = rootView.findViewById(R.id.snow_view);
        // Must run after the lookups, since the animators target badgeView and shineView.
        startEntranceAnimation();
    }

    public static View getBadgeView(SVipAdmissionView view) {
        return view.badgeView;
    }

    public static View getInflatedRoot(SVipAdmissionView view) {
        return view.rootView;
    }

    public static SnowFlyView getSnowView(SVipAdmissionView view) {
        return view.snowView;
    }

    public void showAdmission(String icon, String title, String body) {
        ImageLoaderProxy loader = ImageLoaderProxy.getInstance();
        Context context = getContext();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.setUrl(icon);
        builder.into(iconView);
        builder.centerCrop();
        builder.placeholder(R.drawable.placeholder_icon);
        builder.setDiskCacheStrategy(3);
        loader.load(context, builder.build());
        ViewUtils.setText(titleView, title);
        ViewUtils.setText(subtitleView, body);
        // The same set is started on every call, so a new admission replays the whole sequence.
        mAnimatorSet.start();
    }

    // Builds the drop, swing and shine sequence; started by showAdmission
    public final void startEntranceAnimation() {
        // Drops the badge from 235 dp above, overshoots 30 dp below its place, bounces back to 18
        // dp above and settles at 0 within 700 ms.
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(badgeView, "TranslationY",
                -DimenUtils.dp2px(235.0f), DimenUtils.dp2px(30.0f), -DimenUtils.dp2px(18.0f), 0);
        translateAnimator.setDuration(700);
        translateAnimator.addListener(new TranslationAnimatorListener(this));

        // Swings 3 degrees each way twice over 800 ms around the pivot set in onLayout.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(badgeView,
                "rotation", 0, 3, 0, -3, 0 , 3, 0);
        rotationAnimator.setDuration(800);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(shineView, "alpha", 0, 1);
        alphaAnimator.setDuration(600);
        // Fifteen repeats in reverse mode make 16 runs of 600 ms, 9600 ms of flashing; the last
        // run is reversed, so the shine ends fully transparent.
        alphaAnimator.setRepeatCount(15);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.addListener(new AdmissionAnimatorListener(this));

        mAnimatorSet = new AnimatorSet();
        // Steps play one after another, about 11100 ms in all.
        mAnimatorSet.playSequentially(translateAnimator, rotationAnimator, alphaAnimator);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels a running sequence before detaching, so the animators stop once the view leaves
        // the window.
        if (mAnimatorSet != null && mAnimatorSet.isRunning()){
            mAnimatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Set on every layout because the measured width can change.
        badgeView.setPivotX(badgeView.getMeasuredWidth() / 2f);
        badgeView.setPivotY(0);
    }
}
