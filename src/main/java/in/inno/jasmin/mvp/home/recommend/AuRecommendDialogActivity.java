/*
 * Shows one recommended user with avatar, name and a wave animation, and offers to start a call.
 * initView binds the views and hands this activity to the root, close and call click handlers.
 * initData then reads name, aid, head and callType from the intent and fills those views, so it
 * needs initView to have run first. Back sets result code 100 before finishing. Calls go through
 * requestCallPermissions, and helpers holding the activity read aid and callType through the
 * static accessors.
 */
package in.inno.jasmin.mvp.home.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.home.recommend.ChatPermissionCallback;
import app.home.recommend.RecommendCallClick;
import app.home.recommend.RecommendCloseClick;
import app.home.recommend.RecommendDismissClick;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.permission.Permission;
import app.permission.PermissionUtils;
import app.ui.base.BaseToolbarActivity;
import app.util.DimenUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.widgets.CircleImageView;
import in.inno.jasmin.widgets.WaveView;

/**
 * @des AU 推荐 AN 进行聊天的弹窗
 */
public class AuRecommendDialogActivity extends BaseToolbarActivity {

    public CircleImageView avatarView;

    public WaveView waveView;

    public TextView nameView;

    public String name;
    public String aid;

    public String head;

    public int callType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_au;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        aid = getIntent().getStringExtra("aid");
        head = getIntent().getStringExtra("head");
        callType = getIntent().getIntExtra("callType", 0);

        // nameView, avatarView and waveView are bound in initView and must exist before this runs.
        nameView.setText(name);

        ImageLoaderProxy loader = ImageLoaderProxy.getInstance();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.setUrl(head);
        builder.centerCrop();
        builder.placeholder(UserManager.getHeaderRes(null, 0));
        builder.into(avatarView);
        loader.load(this, builder.build());

        // The wave runs with the radii set in initView until onDestroy stops it.
        waveView.start();
    }


    @Override
    public void initView() {
        AnalyticsManager.getInstance().onEvent("match_user_recommend_dialog_show");
        ImageView chatView = findViewById(R.id.tv_chat);
        ImageView closeView = findViewById(R.id.iv_close);

        View rootView = findViewById(R.id.rl_root_view);
        // Taps anywhere on the root view go to RecommendDismissClick.
        rootView.setOnClickListener(new RecommendDismissClick(this));

        avatarView = findViewById(R.id.iv_avatar);
        waveView = findViewById(R.id.wave_view);
        nameView = findViewById(R.id.tv_nickname);

        // Radii are converted from dp, so the 50dp start and 65dp limit scale with screen density.
        waveView.setMaxRadius(DimenUtils.dp2px(65));
        waveView.setInitialRadius(DimenUtils.dp2px(50));
        closeView.setOnClickListener(new RecommendCloseClick(this));

        chatView.setOnClickListener(new RecommendCallClick(this));
    }

    @Override
    public void onBackPressed() {
        AnalyticsManager.getInstance().onEvent("match_user_recommend_dialog_back");
        // Back sets result code 100 for the launching activity before finishing.
        setResult(100);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView bound the wave view.
        if (waveView != null) {
            waveView.stop();
        }
    }

    public final void requestCallPermissions(String aid, int callType, String source) {
        // Requests the CALL permission group, with a callback that receives this activity.
        PermissionUtils.requestPermissions(
                this,
                new ChatPermissionCallback(this),
                new String[][]{Permission.CALL}
        );
    }

    /**
     * Static accessors let handler classes that hold only this activity read the target aid and
     * call type and start the permission request.
     */
    public static String getAid(AuRecommendDialogActivity activity) {
        return activity.aid;
    }

    public static int getCallType(AuRecommendDialogActivity activity) {
        return activity.callType;
    }

    public static void invokeRequest(AuRecommendDialogActivity activity, String aid, int callType, String source) {
        activity.requestCallPermissions(aid, callType, source);
    }
}
