/*
 * Plays one video full screen in a GSY video player, taking the video URL and an optional
 * thumbnail from the intent extras that start puts there. onCreate hides the title and status
 * bars, sets the layout and calls init. init sets up the player, the thumbnail, the orientation
 * helper and the button listeners, then starts playback. The lifecycle methods pause, resume and
 * release the player, and back first leaves landscape before it closes the screen.
 */
package in.inno.jasmin.ui.act;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.ui.listeners.SimplePlayerBackClickListener;
import app.ui.listeners.SimplePlayerOrientationClickListener;

public class SimplePlayerActivity extends AppCompatActivity {

    public StandardGSYVideoPlayer videoPlayer;
    public OrientationUtils orientationUtils;

    /**
     * Stores url and thumb under the same keys that init reads. An empty or null thumb means no
     * thumbnail is set.
     */
    public static void start(Context context, String url, String thumb) {
        final Intent intent = new Intent(context, SimplePlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("thumb", thumb);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        setContentView(2131492939);
        init();
    }

    public final void init() {

        videoPlayer = findViewById(2131297400);
        final String url = getIntent().getStringExtra("url");
        final String thumb = getIntent().getStringExtra("thumb");
        videoPlayer.setUp(url, true, "");

        //set thumbnail
        if (!TextUtils.isEmpty(thumb)) {
            // The ImageView is handed to the player first; the loader then fills the view that the
            // player returns from getThumbImageView.
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            videoPlayer.setThumbImageView(imageView);
            ImageLoaderProxy loader = ImageLoaderProxy.getInstance();
            ImageRequest.Builder builder = new ImageRequest.Builder();
            builder.setUrl(thumb);
            builder.into((ImageView) videoPlayer.getThumbImageView());
            builder.setDiskCacheStrategy(3);
            loader.load(this, builder.build());
        }

        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);

        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new SimplePlayerOrientationClickListener(this));

        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);

        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new SimplePlayerBackClickListener(this));

        // setShowType is a static call, so this setting is not tied to this player instance.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        videoPlayer.startPlayLogic();

    }


    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        //释放所有
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by GSYVideoManager. orientationUtils is checked for null
        // because only init creates it.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }
}
