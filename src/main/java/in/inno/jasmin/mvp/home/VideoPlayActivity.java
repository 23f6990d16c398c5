/*
 * Plays a single video whose id comes from the "intent_video_bean" extra. initData creates a
 * VideoPayPresenter, which fetches the video info; bindVideoInfo then loads the images, sets the
 * follow and like state, and either starts playback or shows a blurred, priced lock screen. Click
 * handling lives in separate listener classes that reach back through the static accessors.
 * videoInfo stays null until the info arrives, liking blocks a second like request while one is
 * pending, and dialogDepth pairs showPrice calls with hideLoading calls. bindVideoInfo and
 * startPlay use views found in initView, so those must be set before the info arrives.
 */
package in.inno.jasmin.mvp.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.annotation.ClickExcept;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.home.BackButtonClickListener;
import app.home.FinishVideoClickListener;
import app.home.FollowClickListener;
import app.home.HomeView;
import app.home.HomepageClickListener;
import app.home.PurchaseClickListener;
import app.home.UnlockClickListener;
import app.home.VideoDismissRunnable;
import app.home.VideoPayView;
import app.home.VideoPlayClickAspect;
import app.home.VideoPlayPlayerListener;
import app.home.VideoPlayerExitListener;
import app.home.VideoViewClearAnimationListener;
import app.home.WatchFreeClickListener;
import app.ui.base.BaseToolbarActivity;
import app.util.MessageUtils;
import app.ui.dialog.DialogFactory;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.VideoInfo;
import in.inno.jasmin.widgets.HeartImageView;
import in.inno.jasmin.widgets.HeartStandardGSYVideoPlayer;

import java.util.ArrayList;

public class VideoPlayActivity extends BaseToolbarActivity implements VideoPayView {
    public String videoId;
    public VideoInfo videoInfo;
    public HeartStandardGSYVideoPlayer player;
    public View playContainer, rl_guide_call;
    public View mLayout, rl_content;
    public ImageView moreButton, praise, followButton, headImage, avatarImage, coverImage, closeButton;
    public TextView hintText, priceView, payButton;
    public HeartImageView leftHeart, rightHeart;
    /**
     * Set through setHeartAnimating, and read and cleared by onResume, which then restarts both
     * heart animations.
     */
    public boolean heartAnimating;
    public HomeView mPresenter;
    /**
     * Raised by showPrice and lowered by hideLoading, so the dialog is dismissed only once every
     * showPrice has a matching hideLoading.
     */
    public int dialogDepth;
    public DialogFragment loadingDialog;
    /**
     * Set by praise when a like request is sent and cleared by hideLoading2 when it succeeds.
     */
    public boolean liking = false;

    /**
     * These static accessors let the separate listener classes reach this activity's fields and
     * private steps.
     */
    public static VideoInfo getVideoInfo(VideoPlayActivity activity) {
        return activity.videoInfo;
    }

    public static String getVideoId(VideoPlayActivity activity) {
        return activity.videoId;
    }

    public static HomeView getPresenter(VideoPlayActivity activity) {
        return activity.mPresenter;
    }

    public static HeartStandardGSYVideoPlayer getPlayer(VideoPlayActivity activity) {
        return activity.player;
    }

    public static View getPlayContainer(VideoPlayActivity activity) {
        return activity.playContainer;
    }

    public static View getGuideView(VideoPlayActivity activity) {
        return activity.rl_guide_call;
    }

    public static ImageView getCoverImage(VideoPlayActivity activity) {
        return activity.coverImage;
    }

    public static View getContentView(VideoPlayActivity activity) {
        return activity.rl_content;
    }

    public static HeartImageView getLeftHeart(VideoPlayActivity activity) {
        return activity.leftHeart;
    }

    public static HeartImageView getRightHeart(VideoPlayActivity activity) {
        return activity.rightHeart;
    }

    public static void setHeartAnimating(VideoPlayActivity activity, boolean heartAnimating) {
        activity.heartAnimating = heartAnimating;
    }

    public static void praiseVideo(VideoPlayActivity activity, boolean canCel) {
        activity.praise(canCel);
    }

    public static void showGuide(VideoPlayActivity activity, View guide, View normal1) {
        activity.showGuideViews(guide, normal1);
    }

    public static void triggerPlay(VideoPlayActivity activity) {
        activity.startPlay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_video_play;
    }

    @Override
    public void initView() {
        AnalyticsManager.getInstance().onEvent("private_video_activity_enter");
        player = findViewById(R.id.ac_video_play_player);
        player.getBackButton().setVisibility(View.INVISIBLE);
        rl_guide_call = findViewById(R.id.vp_guide_call);
        View tv_guide_call = findViewById(R.id.tv_guide_call);
        tv_guide_call.setOnClickListener(new VideoPlayClickAspect(this));
        ArrayList<View> views = new ArrayList<>();
        // These ids are looked up by name at runtime; getIdentifier returns 0 for a missing name,
        // and findViewById then gives null.
        views.add(findViewById(getResources().getIdentifier("retry_btn", "id", getPackageName())));
        views.add(findViewById(getResources().getIdentifier("start", "id", getPackageName())));
        views.add(tv_guide_call);
        player.setOnTouchDoubleUp(new VideoPlayerExitListener(this));
        playContainer = findViewById(R.id.ac_video_play_layout);
        moreButton = findViewById(R.id.ac_video_play_more);
        moreButton.setOnClickListener(new FinishVideoClickListener(this));
        followButton = findViewById(R.id.ac_video_play_follow);
        praise = findViewById(R.id.ac_video_play_like);
        followButton.setOnClickListener(new FollowClickListener(this));
        praise.setOnClickListener(new UnlockClickListener(this));
        headImage = findViewById(R.id.ac_video_play_icon);
        headImage.setOnClickListener(new HomepageClickListener(this));
        leftHeart = findViewById(R.id.left_heart);
        rightHeart = findViewById(R.id.right_heart);
        avatarImage = findViewById(R.id.vp_icon);
        rl_content = findViewById(R.id.vp_rl_content);
        mLayout = findViewById(R.id.ll_hint);
        coverImage = findViewById(R.id.ac_video_play_cover);
        closeButton = findViewById(R.id.ac_video_close);

        priceView = findViewById(R.id.ac_video_play_price);
        payButton = findViewById(R.id.ac_video_play_pay);
        hintText = findViewById(R.id.ac_video_play_title);
        closeButton.setOnClickListener(new BackButtonClickListener(this));
        priceView.setOnClickListener(new PurchaseClickListener(this));

        payButton.setOnClickListener(new WatchFreeClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // videoId stays null if the extra is absent. The presenter is built after it is read
            // because constructing the presenter immediately requests info for videoId.
            videoId = intent.getStringExtra("intent_video_bean");
            new VideoPayPresenter(this);
        }
    }

    /**
     * Not called by the presenter, which uses showPrice for its dialogs.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading2() {
        // Reached after the presenter's share request succeeds, so that success starts playback.
        startPlay();
    }

    /**
     * 隐藏加载动画
     */
    @Override
    public void hideLoading() {
        // The count drops before the lookup. The dialog is found by the local class name, which is
        // the tag showPrice case 2 uses. For example, two showPrice calls give a depth of 2; the
        // first hideLoading leaves 1 and keeps the dialog, and the second reaches 0 and dismisses
        // it.
        dialogDepth--;
        loadingDialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(getLocalClassName());
        if (loadingDialog != null && dialogDepth <= 0) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 设置Presenter
     */
    @Override
    public void setPresenter(HomeView presenter) {
        mPresenter = presenter;
        // The presenter is stored before the request, because the response handlers and later
        // clicks call back through mPresenter.
        mPresenter.onMessageReceived(videoId);
    }

    /**
     * 显示视频信息
     */
    @Override
    public void showVideoInfo(VideoInfo videoInfo) {
        bindVideoInfo(videoInfo);
    }


    @Override
    public void showPrice(int dialogType) {
        // Case 1 always schedules a dismiss after 8000 ms, even if hideLoading never runs. Case 2
        // reuses an existing dialog instead of creating a new one; one still showing is left as is.
        dialogDepth++;
        switch (dialogType) {
            case 1:
                loadingDialog = DialogFactory.showLoadingDialog(this, false);
                // The 8000 ms timer hands the same fragment to VideoDismissRunnable.
                dismissDialogLater(8000, loadingDialog);
                break;
            case 2:
                if (loadingDialog == null) {
                    loadingDialog = DialogFactory.showSimpleDialog(this);
                } else if (!loadingDialog.isAdded()) {
                    loadingDialog.show(getSupportFragmentManager(), getLocalClassName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * show开通状态dialog
     */
    @Override
    public void onLoginRequired() {
        DialogFactory.showVipStatusDialog(this);
    }

    /**
     * 点赞请求完成，切换点赞状态
     */
    @Override
    public void hideLoading2() {
        liking = false;
        // The state is flipped locally instead of being read from the response; praise has already
        // ensured videoInfo is not null before any request that ends here.
        videoInfo.is_like = !videoInfo.is_like;
        praise.setImageResource(videoInfo.is_like ? R.drawable.icon_like_new : R.drawable.icon_like_white_new);
    }

    /**
     * 刷新界面的某个数据
     */
    @Override
    public void onRefresh() {
        AnalyticsManager.getInstance().onEvent("video_play_follow_succeed");
        // The button is hidden and the flag is set locally, so a later bindVideoInfo with fresh
        // data decides visibility again.
        followButton.setVisibility(View.GONE);
        videoInfo.isFollowed = true;
    }

    /**
     * dismiss对应的dialog
     */
    public void dismissDialogLater(long delay, DialogFragment fragment) {
        // The delayed runnable holds both this activity and the fragment until it runs.
        getHandler().postDelayed(new VideoDismissRunnable(this, fragment), delay);
    }

    public final void showGuideViews(View guide, View normal1) {
        // The guide fades in over 1000 ms while normal1 is hidden. After 1000 ms normal1 fades in
        // over 1500 ms, so it starts only once the guide's fade has finished.
        fadeView(guide, ViewState.STATE_SHOW, 1000L);
        normal1.setVisibility(View.INVISIBLE);
        normal1.postDelayed(() -> fadeView(normal1, ViewState.STATE_SHOW, 1500), 1000L);
    }

    /**
     * 有渐变效果的显示/隐藏view
     *
     * @param view     view
     * @param state    STATE_SHOW为显示，STATE_HIDDEN为隐藏
     * @param duration 动画时长
     */
    public final void fadeView(View view, ViewState state, long duration) {
        //渐变动画开始透明度
        float fromAlpha = 0;
        //渐变动画结束透明度
        float toAlpha = 0;
        // With a null state neither branch runs, so visibility is left as it is and the animation
        // goes from 0 to 0.
        if (state == ViewState.STATE_SHOW) {
            view.setVisibility(View.VISIBLE);
            fromAlpha = 0;
            toAlpha = 1;
        } else if (state == ViewState.STATE_HIDDEN) {
            view.setVisibility(View.INVISIBLE);
            toAlpha = 0;
            fromAlpha = 1;
        }
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        // setFillAfter keeps the final alpha once the animation ends, and the listener receives
        // the animated view.
        animation.setFillAfter(true);
        animation.setAnimationListener(new VideoViewClearAnimationListener(this, view));
        view.setAnimation(animation);
        animation.start();
    }

    public enum ViewState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only after the base class has run its own teardown.
        player.release();
    }

    @Override
    public void onError(int code, String msg) {
        // Empty or null messages are dropped silently, and code is not shown to the user.
        if (!TextUtils.isEmpty(msg)) {
            MessageUtils.showToast(msg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the player so that playback follows the activity
        // lifecycle.
        player.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.onVideoResume();
        // The hearts are restarted at most once per flag set, because the flag is cleared first.
        if (heartAnimating) {
            heartAnimating = false;
            leftHeart.restartAnimation();
            rightHeart.restartAnimation();
        }
    }

    public final void startPlay() {
        AnalyticsManager.getInstance().onEvent("private_video_play_success");
        // The containers are switched before the URL check, so a missing info or empty url leaves
        // the player visible but not started; the callback is attached in both cases.
        playContainer.setVisibility(View.VISIBLE);
        mLayout.setVisibility(View.GONE);
        player.setVisibility(View.VISIBLE);
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.url)) {
            player.setUp(videoInfo.url, true, "");
            // These GSYVideoType settings are static, so they apply to the whole library, and they
            // are set again each time playback starts.
            GSYVideoType.setShowType(0);
            GSYVideoType.setRenderType(0);
            player.startPlayLogic();
        }

        player.setVideoAllCallBack(new VideoPlayPlayerListener(this));
    }

    @ClickExcept
    private void praise(boolean canCel) {
        // Both guards return silently: there is no info yet, or a like request is still pending.
        if (videoInfo == null) {
            return;
        }
        if (liking) {
            return;
        }
        // With canCel the like is toggled: 0 is sent when the video is liked and 1 otherwise. The
        // event name carries the state before the toggle, so unliking logs "video_like_true".
        // Without canCel only a like is sent, and only when not yet liked.
        if (canCel) {
            liking = true;
            mPresenter.onCallResult(UserManager.getManager().getUserId(), videoId, videoInfo.is_like
                    ? 0 : 1);
            AnalyticsManager.getInstance().onEvent("video_like_" + videoInfo.is_like);
        } else {
            if (!videoInfo.is_like) {
                liking = true;
                mPresenter.onCallResult(UserManager.getManager().getUserId(), videoId,
                        1);
                AnalyticsManager.getInstance().onEvent("video_like_" + videoInfo.is_like);
            }
        }
    }

    public final void bindVideoInfo(VideoInfo mVideoInfo) {
        // A null result is ignored and keeps any earlier info; otherwise the new info replaces it.
        if (mVideoInfo == null) {
            return;
        }
        this.videoInfo = mVideoInfo;
        // A new thumbnail ImageView is created on every bind, and the cover is loaded into it.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        player.setThumbImageView(imageView);
        ImageLoaderProxy proxy = ImageLoaderProxy.getInstance();
        ImageRequest.Builder coverImageRequestBuilder = new ImageRequest.Builder();
        coverImageRequestBuilder.setUrl(videoInfo.image);
        coverImageRequestBuilder.into((ImageView) player.getThumbImageView());
        coverImageRequestBuilder.setDiskCacheStrategy(3);
        proxy.load(this, coverImageRequestBuilder.build());


        proxy = ImageLoaderProxy.getInstance();
        ImageRequest.Builder avatarRequestBuilder = new ImageRequest.Builder();
        // The avatar and the head icon both load the same head URL into two different views.
        avatarRequestBuilder.setUrl(videoInfo.head);
        avatarRequestBuilder.centerCrop();
        avatarRequestBuilder.setDiskCacheStrategy(3);
        avatarRequestBuilder.into(avatarImage);
        proxy.load(this, avatarRequestBuilder.build());

        proxy = ImageLoaderProxy.getInstance();
        ImageRequest.Builder headImageRequestBuilder = new ImageRequest.Builder();
        headImageRequestBuilder.setUrl(videoInfo.head);
        headImageRequestBuilder.centerCrop();
        headImageRequestBuilder.setDiskCacheStrategy(3);
        headImageRequestBuilder.into(headImage);
        proxy.load(this, headImageRequestBuilder.build());

        followButton.setVisibility(videoInfo.isFollowed ? View.GONE : View.VISIBLE);
        praise.setImageResource(videoInfo.is_like ? R.drawable.icon_like_new : R.drawable.icon_like_white_new);
        // Playback starts at once if the video is paid, its status equals 2, or the user is
        // premium or VIP. Otherwise the lock layout replaces the player.
        if (videoInfo.paid || videoInfo.status == 2
                || UserManager.getManager().isPremium()
                || UserManager.getManager().isVip()) {
            startPlay();
        } else {
            mLayout.setVisibility(View.VISIBLE);
            player.setVisibility(View.GONE);

            proxy = ImageLoaderProxy.getInstance();
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder();
            requestBuilder.setUrl(videoInfo.image);
            requestBuilder.blur();
            requestBuilder.placeholder(R.drawable.icon_video_loading);
            requestBuilder.into(coverImage);
            proxy.load(this, requestBuilder.build());
            // The price is shown both on its own view and inside the hint text.
            priceView.setText(String.valueOf(videoInfo.price));
            hintText.setText(getString(R.string.video_block_hint, String.valueOf(videoInfo.price)));
        }
    }
}
