/*
 * Shows one user's profile screen for the id passed in the "aid" intent extra, and fills it from
 * presenter callbacks. initPresenter starts three presenter requests, and the HomePageView methods
 * fill the banner pager, profile card, video grid and gift row as results arrive. Most handlers
 * wait until showUserInfo has stored userInfo. The loading dialog is balanced through
 * loadingCount. A video upload is tracked through placeholder items in videoList, progress updates
 * and a back-press confirmation. Helper listener classes get this activity and reach its state
 * through the static accessors.
 */
package in.inno.jasmin.mvp.home;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.afollestad.materialdialogs.MaterialDialog;

import d.j.a.Logger;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.event.UserInfoChangedEvent;
import app.im.ImManager;
import app.annotation.ClickExcept;
import app.home.HomeCallListener;
import app.home.HomeDismissRunnable;
import app.home.HomePageBannerClickListener;
import app.home.HomePageItemClickListener;
import app.home.HomePageProviderFactory;
import app.home.HomePageView;
import app.home.HomePermissionCallback;
import app.home.HomePageReloadListener;
import app.home.VideoPlayView;
import app.permission.Permission;
import app.permission.PermissionUtils;
import app.ui.adapter.BannerPagerAdapter;
import app.ui.base.BaseToolbarActivity;
import app.util.DeviceUtils;
import app.util.DimenUtils;
import app.util.FilePathUtils;
import app.util.FileUtils;
import app.util.MessageUtils;
import app.util.TextStyleUtils;
import app.util.ViewUtils;
import app.ui.widget.OverlapPageTransformer;
import app.ui.dialog.DialogFactory;
import app.core.common.widget.recycler.decoration.SpaceItemDecoration;

import in.inno.jasmin.R;
import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.model.BannerListBean;
import in.inno.jasmin.model.HomePageBannerBean;
import in.inno.jasmin.model.response.HomePageGiftResponse;
import in.inno.jasmin.model.response.UserInfoResponse;
import in.inno.jasmin.model.response.UserVideoListResponse;
import in.inno.jasmin.model.response.UserVideoResponse;
import in.inno.jasmin.mvp.premium.PremiumMemberActivity;
import in.inno.jasmin.ui.adapter.GiftReceivedAdapter;
import in.inno.jasmin.ui.adapter.PrivateVideoAdapter;
import in.inno.jasmin.widgets.PageIndicator;
import in.inno.jasmin.widgets.WarningView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePageActivity extends BaseToolbarActivity implements HomePageView,
        View.OnClickListener,
        ViewPager.OnPageChangeListener, MediaPlayer.OnCompletionListener{

    public ViewPager bannerPager;
    public PageIndicator pageIndicator;
    public BannerPagerAdapter bannerAdapter;
    public List<HomePageBannerBean> bannerList = new ArrayList<>();
    public boolean pendingCall = false; // 发起通话后返回页面时重新获取资料
    public VideoPlayView presenter;
    /**
     * Passed to every presenter request, and compared with the logged-in user's id in isSelf; when
     * it is empty, initPresenter requests nothing.
     */
    public String aid;
    /**
     * When true, showUserInfo sets the received status to 1 before rendering, so the online branch
     * is taken.
     */
    public boolean toChaCha;
    public ImageView followButton;
    public ImageView messageButton;
    public NestedScrollView mScrollView;
    public TextView followerCountText;
    public LinearLayout profileCard;
    public ImageView vipIcon;
    public TextView nameText;
    public TextView topBadge;
    public TextView newBadge;
    public ImageView statusIcon;
    public TextView statusText;
    public View actionPanel;
    public WarningView warningView;
    public RecyclerView videoRecyclerView;
    public PrivateVideoAdapter videoAdapter;
    public List<UserVideoResponse> videoList = new ArrayList<>();
    public DialogFragment loadingDialog;
    /**
     * Counts open loading requests. showLoading raises it and hideLoading lowers it. Example: two
     * showLoading calls then one hideLoading leave 1, so the dialog stays until the next
     * hideLoading.
     */
    public volatile int loadingCount = 0;
    public TextView ageText;
    public TextView descriptionText;
    public ImageView genderIcon;
    public View videoEmptyView;
    /**
     * Null until the first showUserInfo; click, menu and intent handlers return early while it is
     * null.
     */
    public UserInfoResponse userInfo;
    public RecyclerView giftRecyclerView;
    public LinearLayout giftContainer;
    public GiftReceivedAdapter giftAdapter;
    /**
     * Read and cleared together with pendingCall in onResume; either one causes a single profile
     * refetch on return.
     */
    public boolean needReload;
    public TextView idText;
    public TextView countryText;
    /**
     * Looked up and given its click listener in showUserInfo, not initView, so it is null before
     * the first profile arrives.
     */
    public LinearLayout callButton;
    /**
     * Item 0 of menu_home, captured in onCreateOptionsMenu. Both that method and showUserInfo set
     * its visibility and icon, because either may run first.
     */
    public MenuItem menuItem;
    public BottomSheetDialog chatDialog;
    public PopupWindow popupWindow;
    public DialogFragment blockDialog;
    //视频上传中
    public boolean isUploading = false;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Page last requested for the video grid; load-more raises it before asking, and a refreshing
     * showVideoList puts it back to 1.
     */
    public int pageNo = 1;
    /**
     * Set back to -1 each time the call-type sheet opens; listener classes read and write it
     * through getCallType and setCallType.
     */
    public int mCallType = -1;
    public String mCardId;
    /**
     * Loaded on the first showUserInfo and reused; indexed with anchorLevel - 1.
     */
    public String[] levelNames;

    /**
     * These static accessors let the separate listener classes reach this activity's fields and
     * its plain back-press step.
     */
    public static UserInfoResponse getUserInfo(HomePageActivity activity) {
        return activity.userInfo;
    }

    public static String getUserId2(HomePageActivity activity) {
        return activity.aid;
    }

    public static int getCallType(HomePageActivity activity) {
        return activity.mCallType;
    }

    public static void setCallType(HomePageActivity activity, int callType) {
        activity.mCallType = callType;
    }

    public static List<HomePageBannerBean> getBannerList(HomePageActivity activity) {
        return activity.bannerList;
    }

    public static List<UserVideoResponse> getVideoList(HomePageActivity activity) {
        return activity.videoList;
    }

    /**
     * Skips the upload check in onBackPressed. Java only allows a super call from inside this
     * class, so outside listeners need this wrapper.
     */
    public static void callSuperOnBackPressed(HomePageActivity activity) {
        activity.superBackPressed();
    }

    /**
     * Only binds views and listeners. The lambdas here use presenter, which initPresenter assigns
     * later in initData.
     */
    @Override
    public void initView() {
        warningView = findViewById(R.id.warning_view);
        // Retry refetches only the profile, not videos or gifts.
        warningView.setActionListener(v -> {
            warningView.hideWarning();
            reloadProfile();
        });

        bannerPager = findViewById(R.id.banner_vv);
        mScrollView = findViewById(R.id.ns_home_page);
        pageIndicator = findViewById(R.id.pi);
        followerCountText = findViewById(R.id.tv_follower_count);
        profileCard = findViewById(R.id.profile_card);
        findViewById(R.id.toolbar_edit_iv).setOnClickListener(this);
        messageButton = findViewById(R.id.message_btn);
        descriptionText = findViewById(R.id.description_text);
        if (DeviceUtils.isArabic()) {
            descriptionText.setGravity(Gravity.RIGHT);
        } else {
            descriptionText.setGravity(Gravity.LEFT);
        }
        actionPanel = findViewById(R.id.action_panel);
        nameText = findViewById(R.id.user_name_tv);
        statusText = findViewById(R.id.status_text);
        statusIcon = findViewById(R.id.status_iv);
        ageText = findViewById(R.id.user_age_text);
        genderIcon = findViewById(R.id.gender_iv);
        topBadge = findViewById(R.id.top_badge);
        newBadge = findViewById(R.id.new_badge);
        videoRecyclerView = findViewById(R.id.rl_photo_wall_list);
        videoEmptyView = findViewById(R.id.user_photo_wall_nodata_layout);
        followButton = findViewById(com.google.firebase.icing.R.id.intent_data);
        vipIcon = findViewById(R.id.iv_vip);
        ViewUtils.setOnClickListener(vipIcon, this);
        giftRecyclerView = findViewById(R.id.received_gifts_list);
        giftContainer = findViewById(R.id.received_gift_container);
        idText = findViewById(R.id.user_id_tv);
        countryText = findViewById(R.id.country_tv);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        // Pull-to-refresh reruns the three loadAllData requests; showUserInfo and onError stop the
        // spinner.
        refreshLayout.setOnRefreshListener(this::loadAllData);
        messageButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        giftAdapter = new GiftReceivedAdapter();
        giftRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        giftRecyclerView.setAdapter(giftAdapter);
        videoAdapter = new PrivateVideoAdapter();
        videoRecyclerView.addItemDecoration(new SpaceItemDecoration(DimenUtils.dp2px(10), false));
        videoRecyclerView.setLayoutManager(new GridLayoutManager(HomePageActivity.this, 3));
        // With nested scrolling off, the grid moves with the outer NestedScrollView.
        videoRecyclerView.setNestedScrollingEnabled(false);
        videoRecyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new HomePageItemClickListener(this));
        // pageNo is raised before the request, so the next page is asked for, with false instead
        // of the true-with-page-1 used for reloads.
        videoAdapter.setOnLoadMoreListener(() -> {
            pageNo++;
            presenter.onFollowResult(false, pageNo, aid);

        }, videoRecyclerView);
        // Acts only on one's own profile, but returns true in every case so the long press is
        // consumed. Picking a confirm_delete entry passes that video's vid to showDetail. The
        // position check covers a list that shrank while the menu was open.
        videoAdapter.setOnItemLongClickListener((adapter1, view, position) -> {
            if (!isSelf()) return true;
            popupWindow = DialogFactory.showPopupChoiceMenu(view, getResources().getStringArray(R.array.confirm_delete),
                    which -> {
                if (position < videoList.size()) {
                    presenter.showDetail(videoList.get(position).vid);
                }
            });
            return true;
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        new HomePagePresenter(this);
        aid = getIntent().getStringExtra("aid");
        toChaCha = getIntent().getBooleanExtra("isToChaCha", false);
        AnalyticsManager.getInstance().onEvent("homepage_oncreate");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 初始化Viewpager
        bannerAdapter = new BannerPagerAdapter(this, bannerList,
                new HomePageProviderFactory(this));
        // The adapter is built over bannerList; loadBanners refills that list and notifies the
        // adapter.
        bannerAdapter.setListener(new HomePageBannerClickListener(this));

        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setPageTransformer(true, new OverlapPageTransformer());
        bannerPager.addOnPageChangeListener(this);
        // 请求数据
        initPresenter();
    }


    /**
     * Stores the presenter used by every later request, then loads only when an id is present.
     */
    public void initPresenter() {
        presenter = new HomePagePresenter(this);
        if (!TextUtils.isEmpty(aid)) {
            loadAllData();
        }
    }

    /**
     * Three separate requests for the same id; their callbacks may arrive in any order and none
     * waits on another.
     */
    public final void loadAllData() {
        presenter.showMessage(aid);
        presenter.onFollowResult(true, 1, aid);

        presenter.showPlayUrl(aid);
    }

    /**
     * One marker per banner, first one active; e.g. count 3 gives three markers with index 0 lit.
     * A single banner hides the indicator.
     */
    public final void setupPageIndicator(int count) {
        pageIndicator.setMarkersEnabled(true);
        ArrayList<PageIndicator.Marker> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new PageIndicator.Marker());
        }
        pageIndicator.setMarkers(list, true, true);
        pageIndicator.setActiveMarker(0);
        pageIndicator.setVisibility(count == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * TextUtils.equals is null-tolerant and also gives true when both ids are null.
     */
    public boolean isSelf() {
        return TextUtils.equals(UserManager.getManager().getUserId(), aid);
    }

    /**
     * Gender 2 is the value drawn with the woman icon; userInfo must already be loaded.
     */
    public boolean isFemaleUser() {
        return userInfo.gender == 2;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_btn:
                if (userInfo == null) {
                    return;
                }
                AnalyticsManager.getInstance().onEvent("homepage_message_click");
                LoginManager.getInstance().textChat(this, aid, userInfo.name, userInfo.head, userInfo.gender);
                break;
            // isFollowed 1 triggers unfollow and any other value triggers follow; the count and
            // icon change only in the success callbacks.
            case com.google.firebase.icing.R.id.intent_data:
                if (userInfo == null) {
                    return;
                }
                if (userInfo.isFollowed == 1) {
                    AnalyticsManager.getInstance().onEvent("homepage_unfollow_click");
                    presenter.unFollow(aid);
                } else {
                    AnalyticsManager.getInstance().onEvent("homepage_following_click");
                    presenter.follow(aid);
                }
                break;
            case R.id.toolbar_edit_iv:
                if (!isSelf()) {
                    return;
                }
                AnalyticsManager.getInstance().onEvent("homepage_edit_click");
                LoginManager.getInstance().goInfoEdit(this);
                break;
            case R.id.call_btn:
                // This check does not read userInfo, so it works before the profile loads. isVip2
                // looks at the logged-in user's isFemale.
                if (isSelf() && isVip2()) {
                    requestStoragePermission();
                    return;
                }
                if (userInfo == null) {
                    return;
                }
                // For other profiles, a viewer for whom isVip2 holds gets a toast and cannot call.
                if (isVip2()) {
                    MessageUtils.showToast(getString(R.string.only_normal_user_can_make_call));
                    return;
                }
                AnalyticsManager.getInstance().onEvent("homepage_vchat_click");
                // Status 1 sets pendingCall so the profile is refetched on return. Status 2 only
                // shows a toast. Status 0 opens the sheet only if virtual_online is 1, and without
                // pendingCall. Any other status does nothing.
                switch (userInfo.status) {
                    case 1:
                        // 处于在线状态, 弹出通话类型选择框
                        pendingCall = true;
                        showChooseCallTypeDialog();
                        break;
                    case 2:
                        MessageUtils.showToast(getResources().getString(R.string.user_is_busy));
                        break;
                    case 0:
                        if (userInfo.virtual_online == 1) {
                            showChooseCallTypeDialog();
                        }
                        break;
                }
                break;
            case R.id.iv_vip:
                if (isSelf()) {
                    PremiumMemberActivity.startActivity(this, "homepage_vip");
                }
                break;
        }
    }

    /**
     * Clears the last call type and card id so an earlier sheet's choice is not reused. Video and
     * voice options follow accept_talk and accept_voice being 1.
     */
    @ClickExcept(userDefine = 1)
    private void showChooseCallTypeDialog() {
        AnalyticsManager.getInstance().onEvent("chat_homepage_btn_click");
        mCallType = -1;
        mCardId = "";
        chatDialog = DialogFactory.showCallTypeSheet(this, userInfo.accept_talk == 1, userInfo.accept_voice == 1, new HomeCallListener(this), "homePage");
    }

    /**
     * Same call as the first one in loadAllData, without the video and gift requests.
     */
    public final void reloadProfile() {
        presenter.showMessage(aid);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toggles in_block. From 0, a confirm dialog appears and its action requests 1; otherwise
        // 0 is requested at once. The lambda rereads in_block when tapped. showTab applies the
        // result.
        if (item.getItemId() == R.id.action_block) {
            if (userInfo != null) {
                if (userInfo.in_block == 0) {
                    blockDialog = DialogFactory.showBlockDialog(this, v -> {
                        AnalyticsManager.getInstance().onEvent("home_block_click");
                        presenter.updateProgress(aid, userInfo.in_block == 0 ? 1 : 0);
                    });
                } else {
                    AnalyticsManager.getInstance().onEvent("home_block_click");
                    presenter.updateProgress(aid, userInfo.in_block == 0 ? 1 : 0);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The event name carries the index, e.g. position 2 logs homepage_banner_pos_2.
        AnalyticsManager.getInstance().onEvent("homepage_banner_pos_" + position);
        pageIndicator.setActiveMarker(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_homepage_new;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 透明状态栏, 内容延伸到状态栏下
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Both flags are cleared before the request, so a second resume does not repeat it.
        if (presenter != null) {
            if (needReload || pendingCall) {
                needReload = false;
                pendingCall = false;
                presenter.showMessage(aid);
            }
        }
        handleIntentCallType();
    }

    /**
     * Opens the call-type sheet once, if the launching intent had a callType other than -1. It
     * does nothing while userInfo is null, and it runs from both onResume and showUserInfo so
     * whichever comes later acts. setIntent(null) consumes the intent, so later calls skip.
     */
    public final void handleIntentCallType() {
        Intent intent = getIntent();
        if (null != intent && userInfo != null) {
            setIntent(null);
            int intExtra = intent.getIntExtra("callType", -1);
            if (-1 != intExtra) {
                showChooseCallTypeDialog();
            }
        }
    }

    @Override
    public void showLoading() {
        // Always uses type 1, which also schedules the delayed dismissal.
        onPageLoaded(1);
    }


    @Override
    public void showError(int errorCode, String errorMessage) {
        MessageUtils.showToast(errorMessage);
    }

    /**
     * Local update instead of a refetch: follower 10 becomes 11 and the button shows followed.
     */
    @Override
    public void onFollowSuccess() {
        AnalyticsManager.getInstance().onEvent("homepage_follow_succeed");
        ++userInfo.follower;
        userInfo.isFollowed = 1;


        followerCountText.setText(String.valueOf(userInfo.follower));
        followButton.setImageResource(R.drawable.button_has_followed);
    }

    /**
     * Unfollow succeeded: the same local change as showNoNetwork.
     */
    @Override
    public void onUnFollowSuccess() {
        showNoNetwork();
    }

    /**
     * Reverse of onFollowSuccess: follower 11 drops to 10, isFollowed becomes 0 and the follow
     * icon returns.
     */
    @Override
    public void showNoNetwork() {
        --userInfo.follower;
        userInfo.isFollowed = 0;

        followerCountText.setText(String.valueOf(userInfo.follower));
        followButton.setImageResource(R.drawable.button_follow);
    }

    /**
     * Stores the returned block state, matches the menu icon to it and posts UserInfoChangedEvent
     * on the default EventBus for other subscribers.
     */
    @Override
    public void showTab(int inBlock) {
        userInfo.in_block = inBlock;
        menuItem.setIcon(inBlock == 0 ? R.drawable.ic_block : R.drawable.ic_block_cancel);
        MessageUtils.showToastRes(R.string.operation_success);
        EventBus.getDefault().post(new UserInfoChangedEvent());
    }

    /**
     * The argument is matched against ids in videoList, like the placeholder id added in
     * showUnreadCount. The first match gets status 1 and its upload flag cleared. The call button
     * comes back and page 1 is requested again.
     */
    @Override
    public void updateOnlineCount(int onlineCount) {
        // 视频发布成功
        for (UserVideoResponse videoBean : videoList) {
            if (videoBean.id == onlineCount) {
                videoBean.status = 1;
                videoBean.isUploading = false;
                break;
            }
        }
        isUploading = false;
        callButton.setVisibility(View.VISIBLE);
        videoAdapter.notifyDataSetChanged();
        MessageUtils.showToast(getString(R.string.upload_success));
        presenter.onFollowResult(true, 1, aid);
    }

    /**
     * Ends one loading request, clears the upload flag and requests page 1 again.
     */
    @Override
    public void showMessage(String message) {
        hideLoading();
        MessageUtils.showToast(message);
        isUploading = false;
        presenter.onFollowResult(true, 1, aid);
    }

    @Override
    public void setPresenter(VideoPlayView presenter) {
        this.presenter = presenter;
    }

    /**
     * Every call raises loadingCount, even for a type that shows nothing. Type 1 opens a new
     * dialog and schedules HomeDismissRunnable after 8000 ms. Type 2 reuses loadingDialog if
     * present, showing it under the getLocalClassName() tag that hideLoading looks up.
     */
    @Override
    public void onPageLoaded(int loadingType) {
        loadingCount++;
        switch (loadingType) {
            case 1:
                loadingDialog = DialogFactory.showLoadingDialog(this, false);
                showDialogDelayed(8000, loadingDialog);
                break;
            case 2:
                if (loadingDialog == null) {
                    loadingDialog = DialogFactory.showSimpleDialog(this);
                } else {
                    loadingDialog.show(getSupportFragmentManager(), getLocalClassName());
                }
                break;
        }
    }

    /**
     * Delay is in milliseconds, e.g. 8000 from onPageLoaded.
     */
    public void showDialogDelayed(long delayTimes, DialogFragment dialog) {
        getHandler().postDelayed(new HomeDismissRunnable(this, dialog), delayTimes);
    }

    /**
     * Finds the dialog by tag instead of using the field, and dismisses it only when the count is
     * zero or below and such a fragment exists.
     */
    @Override
    public void hideLoading() {
        loadingCount--;
        loadingDialog = (DialogFragment) getSupportFragmentManager()
                .findFragmentByTag(getLocalClassName());
        if (loadingDialog != null && loadingCount <= 0) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void hideLoading3() {
        presenter.onFollowResult(true, 1, aid);
        MessageUtils.showToast(getString(R.string.follow_failed));
    }

    public final void hideActionPanel() {
        actionPanel.setVisibility(View.GONE);
    }

    /**
     * The placeholder's id is the value given here. It goes into both the adapter and videoList,
     * so progress and completion callbacks can find it by id.
     */
    @Override
    public void showUnreadCount(int count) {
        setVideoEmptyVisibility(View.VISIBLE);
        UserVideoResponse bean = new UserVideoResponse();
        bean.id = count;
        bean.isUploading = true;
        videoAdapter.addData(bean);
        videoList.add(bean);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    /**
     * Lets the presenter stop its work and closes an open call-type sheet along with the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (chatDialog != null && chatDialog.isShowing()) {
            chatDialog.dismiss();
        }
    }

    /**
     * Finds the item by id and stores its byte counts. The bar updates only when the row is bound
     * and total is positive, which avoids dividing by zero. The percent is computed as a long
     * before the int cast: 512 of 2048 bytes gives 25. Rows are looked up by videoList index, so
     * it must match the adapter order.
     */
    @Override
    public void showRemainingTime(int id, long current, long total) {
        //更新进度条
        isUploading = true;
        callButton.setVisibility(View.GONE);
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).id != id) continue;
            UserVideoResponse item = videoList.get(i);
            item.bytesTotal = total;
            item.bytesCurrent = current;
            BaseViewHolder holder = (BaseViewHolder)
                    videoRecyclerView.findViewHolderForAdapterPosition(i);
            if (item.bytesTotal > 0 && holder != null
                    && holder.getView(R.id.video_img_item_loading) != null) {
                holder.setProgress(R.id.video_img_item_loading,
                        (int) (item.bytesCurrent * 100 / item.bytesTotal));
            }
            break;
        }
    }

    @Override
    public void showUserInfo(UserInfoResponse userInfoBean) {
        // Loading ends and the spinner stops even for a null bean; a null bean then leaves the old
        // profile shown.
        hideLoading();
        if (toChaCha && userInfoBean != null) {
            userInfoBean.status = 1;
        }
        refreshLayout.setRefreshing(false);
        warningView.hideWarning();
        if (userInfoBean == null) {
            return;
        }

        userInfo = userInfoBean;
        // Right after userInfo is stored, so a pending intent callType is handled as soon as data
        // exists.
        handleIntentCallType();

        idText.setText("ID:" + userInfo.rid);
        String country = userInfo.country;
        // Only the part after the last '_' is shown: "A_B" shows "B"; without an underscore the
        // whole value shows.
        if (country != null && !country.equals("")) {
            String[] split = country.split("_");
            countryText.setText(split[split.length - 1]);
        }

        nameText.setText(userInfo.name);
        if (userInfo.isPremium) {
            TextStyleUtils.setTrailingIcon(nameText, R.drawable.icon_premium_member);
        } else {
            TextStyleUtils.setTrailingIcon(nameText, -1);
        }
        followButton.setImageResource(userInfo.isFollowed == 1
                ? R.drawable.button_has_followed : R.drawable.button_follow);
        newBadge.setVisibility(userInfo.is_new ? View.VISIBLE : View.GONE);
        topBadge.setVisibility(userInfo.is_top ? View.VISIBLE : View.GONE);


        followButton.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        messageButton.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        ageText.setText(String.valueOf(userInfo.age));
        genderIcon.setImageResource(userInfo.gender == 2 ? R.drawable.user_label_sex_woman : R.drawable.user_label_sex_man);
        profileCard.setBackgroundResource(userInfo.gender == 2 ? R.drawable.background_homepage_profile_woman : R.drawable.background_homepage_profile_man);
        followerCountText.setText(String.valueOf(userInfoBean.follower));
        // An empty desc falls back to a default chosen by gender 2 versus any other value.
        String desc = TextUtils.isEmpty(userInfoBean.desc)
                ? (isFemaleUser() ? getResources().getString(R.string.default_love_desc) : getResources().getString(R.string.default_self_desc))
                : userInfoBean.desc;
        descriptionText.setText(desc);

        actionPanel.setVisibility(isSelf() ? View.GONE : View.VISIBLE);

        callButton = findViewById(R.id.call_btn);
        callButton.setOnClickListener(this);

        if (menuItem != null) {
            menuItem.setVisible(!isSelf());
            menuItem.setIcon(userInfo.in_block == 0 ? R.drawable.ic_block : R.drawable.ic_block_cancel);
        }

        // Logged-out viewers never see the block item, whatever was set just above.
        if (menuItem != null && !UserManager.getManager().isLoggedIn()) {
            menuItem.setVisible(false);
        }

        // On one's own profile, gender 2 keeps the panel with a grey call button and an offline
        // label whatever the status; other genders hide it. Status 0 with calls not refused
        // reconnects the IM connection.
        if (isSelf()) {
            messageButton.setVisibility(View.GONE);
            // 自己是女生, 显示Callbtn
            if (isFemaleUser()) {
                actionPanel.setVisibility(View.VISIBLE);
                callButton.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.label_status_offline_me);
                callButton.setBackgroundResource(R.drawable.button_call_grey);
                statusText.setText(getString(R.string.off_line));
            } else {
                hideActionPanel();
            }
            if (userInfo.status == 0 && !UserManager.getManager().isRefusingCalls()) {
                ImManager.getInstance().reconnect();
            }
        } else {
            messageButton.setVisibility(View.VISIBLE);
            actionPanel.setVisibility(View.VISIBLE);
            // Status 2 wins over virtual_online; status 1 or virtual_online 1 shows online; a
            // plain 0 hides the call button. Other values leave these views unchanged.
            if (userInfo.status == 2) {
                statusIcon.setImageResource(R.drawable.label_status_busy);
                statusText.setText(R.string.busy);
                callButton.setVisibility(View.VISIBLE);
                callButton.setBackgroundResource(R.drawable.button_call_busy);
            } else if (userInfo.status == 1 || userInfo.virtual_online == 1) {
                statusIcon.setImageResource(R.drawable.label_status_online);
                statusText.setText(R.string.online);
                callButton.setVisibility(View.VISIBLE);
                callButton.setBackgroundResource(R.drawable.button_call_online);
            } else if (userInfo.status == 0) {
                callButton.setVisibility(View.GONE);
                messageButton.setVisibility(View.VISIBLE);
            }
        }

        // Banners are rebuilt before the indicator so its marker count matches.
        loadBanners(userInfoBean);

        // Init Banners 轮播图
        setupPageIndicator(bannerList.size());

        if (levelNames == null) {
            levelNames = getResources().getStringArray(R.array.premium_level_names);
        }
        // The level label shows only for a VIP viewer at level 2 looking at a gender 2 profile,
        // with anchorLevel from 1 to the array length. With 5 names, anchorLevel 5 reads index 4;
        // 0 or 6 hides the label.
        if (UserManager.getManager().isVip() && UserManager.getManager().getVipLevel() == 2
                && userInfoBean.gender == 2
                && levelNames.length >= userInfoBean.anchorLevel && (userInfoBean.anchorLevel - 1) >= 0) {
            // chacha Max and female
            ViewUtils.setVisibility(findViewById(R.id.anchor_level_text), View.VISIBLE);
            String levelName = levelNames[userInfoBean.anchorLevel - 1];
            ViewUtils.setText(findViewById(R.id.anchor_level_text), levelName);
        } else {
            ViewUtils.setVisibility(findViewById(R.id.anchor_level_text), View.GONE);
        }
        // Runs for a viewer who isFemale or on one's own profile. vipLevel 1 or 2 shows vipIcon
        // and sets nameText's trailing icon again; other values leave both alone.
        if (UserManager.getManager().isFemale() || isSelf()) {
            if (userInfoBean.vipLevel == 1) {
                ViewUtils.setVisibility(vipIcon, View.VISIBLE);
                ViewUtils.setImageResource(vipIcon, R.drawable.icon_chacha_me);
                TextStyleUtils.setTrailingIcon(nameText, R.drawable.icon_vip_badge_chacha_user_homepage);
            } else if (userInfoBean.vipLevel == 2) {
                ViewUtils.setVisibility(vipIcon, View.VISIBLE);
                ViewUtils.setImageResource(vipIcon, R.drawable.icon_chacha_max);
                TextStyleUtils.setTrailingIcon(nameText, R.drawable.icon_vip_badge_max);
            }
        }
    }

    /**
     * Rebuilds bannerList from the response. A missing or empty list gives one type-0 banner with
     * the head image, so the pager always has a page.
     */
    public final void loadBanners(UserInfoResponse userInfoBean) {
        bannerList.clear();

        List<BannerListBean> bannerResponses = userInfoBean.bannerList;
        if (null != bannerResponses) {
            for (BannerListBean temp : bannerResponses) {
                HomePageBannerBean homeBanner = toBannerBean(temp);
                bannerList.add(homeBanner);
            }
        }

        if (bannerList.isEmpty()) {
            // 没有轮播图时使用头像
            BannerListBean bannerBean = new BannerListBean();
            bannerBean.type = 0;
            bannerBean.image = userInfoBean.head;
            bannerList.add(toBannerBean(bannerBean));
        }
        bannerAdapter.notifyDataSetChanged();
    }

    public final HomePageBannerBean toBannerBean(BannerListBean bannerItemBean) {
        HomePageBannerBean homePageBannerBean = new HomePageBannerBean();
        homePageBannerBean.type = bannerItemBean.type;
        homePageBannerBean.url = bannerItemBean.url;
        homePageBannerBean.image = bannerItemBean.image;
        return homePageBannerBean;
    }

    /**
     * Ends one loading request, stops the spinner and shows the warning, whose action retries
     * through reloadProfile.
     */
    @Override
    public void onError(int errorCode, String info) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        warningView.showDefaultWarning();
    }

    /**
     * nextPage false ends and disables load-more; true finishes this load and allows another. A
     * refresh resets pageNo and replaces both lists. Otherwise the page is added to both, keeping
     * positions aligned for the long-press and progress lookups.
     */
    @Override
    public void showVideoList(boolean isRefresh, UserVideoListResponse userVideoListResponse) {
        if (null == userVideoListResponse) {
            return;
        }
        if (!userVideoListResponse.nextPage) {
            videoAdapter.loadMoreEnd();
            videoAdapter.setEnableLoadMore(false);
        } else {
            videoAdapter.loadMoreComplete();
            videoAdapter.setEnableLoadMore(true);
        }
        if (isRefresh) {
            pageNo = 1;
            videoList.clear();
            videoList.addAll(userVideoListResponse.list);
            videoAdapter.setNewData(userVideoListResponse.list);
        } else {
            videoList.addAll(userVideoListResponse.list);
            videoAdapter.addData(userVideoListResponse.list);
        }


        if (videoList.size() > 0) {
            setVideoEmptyVisibility(View.VISIBLE);
        } else {
            setVideoEmptyVisibility(View.GONE);
        }
    }

    public final void setVideoEmptyVisibility(int visibility) {
        videoEmptyView.setVisibility(visibility);
    }

    /**
     * A null response changes nothing; an empty or missing list hides the gift section.
     */
    @Override
    public void showGifts(HomePageGiftResponse giftResponse) {
        if (null == giftResponse) {
            return;
        }
        if (giftResponse.list == null || giftResponse.list.size() == 0) {
            giftContainer.setVisibility(View.GONE);
            return;
        }
        giftContainer.setVisibility(View.VISIBLE);
        giftAdapter.setNewData(giftResponse.list);
    }

    public final void requestStoragePermission() {
        // Asks for the STORAGE group; HomePermissionCallback gets the result.
        PermissionUtils.requestPermissions(this, new HomePermissionCallback(this), new String[][]{Permission.STORAGE});
    }


    /**
     * Not called by the presenter.
     */
    @Override
    public void showLoadComplete() {
    }

    @Override
    public void finishRefresh() {
        DialogFactory.showVipStatusDialog(HomePageActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (10000 == requestCode) {
                // chacha 选择视频
                String filePath = FilePathUtils.getPath(this, data.getData());
                Logger.log("video origin path=" + filePath);
                // The extension is lower-cased and compared with ".mp4", so "CLIP.MP4" passes and
                // other formats get a toast.
                String format = FileUtils.getExtension(filePath);
                if (!TextUtils.equals(format.toLowerCase(), ".mp4")) {
                    MessageUtils.showToast(getString(R.string.not_support_video_format));
                } else {
                    presenter.openLink(this, filePath);
                    // 延时滚到到底部显示状态
                    getHandler().postDelayed(() -> mScrollView.fullScroll(View.FOCUS_DOWN), 1000);
                }
            }
        }
    }

    private void superBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // While an upload runs, back asks first: Yes goes to HomePageReloadListener and No only
        // closes the dialog.
        if (isUploading) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(getString(R.string.cancel_upload_video));
            builder.negativeText(R.string.no);
            builder.positiveText(R.string.yes);
            builder.onPositive(new HomePageReloadListener(this));
            builder.onNegative((dialog, which) -> dialog.dismiss());
            builder.cancelable(true);
            builder.show();
        } else {
            superBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Before the profile loads, only the login check applies. Returning true keeps the menu
        // shown.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        menuItem = menu.getItem(0);
        if (menuItem != null && userInfo != null) {
            menuItem.setVisible(!isSelf());
            menuItem.setIcon(userInfo.in_block == 0 ? R.drawable.ic_block : R.drawable.ic_block_cancel);
        }
        if (menuItem != null && !UserManager.getManager().isLoggedIn()) {
            menuItem.setVisible(false);
        }
        return true;
    }

    /**
     * Uses the logged-in user's isFemale, not the profile's gender, to gate calling in onClick.
     */
    public boolean isVip2() {
        return UserManager.getManager().isFemale();
    }

}
