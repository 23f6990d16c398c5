/*
 * Builds the "me" profile screen as the view side of a presenter pair. loadData constructs a
 * MePresenter with this view. setPresenter stores the presenter and starts four requests, whose
 * results come back through the MeView callbacks such as showPersonalInfo, showUserConfig,
 * showMessage and showCustomId. initViews binds the widgets, sets gender- and VIP-dependent
 * visibility from UserManager, wires the listener classes and fills a four-column menu from
 * resource arrays. Two private actions, loginIm and oncClickToBindPhone, are wrapped in the same
 * hand-built login check as the click listener: a static part from preClinit, an Around method,
 * then a static body method.
 */
package in.inno.jasmin.mvp.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.core.App;
import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.model.response.CustomIdResponse;
import in.inno.jasmin.model.response.MessageResponse;
import in.inno.jasmin.model.response.PersonalInfoResponse;
import in.inno.jasmin.model.response.UserConfigResponse;
import in.inno.jasmin.mvp.bind.BindPhoneActivity;
import in.inno.jasmin.mvp.premium.PremiumMemberActivity;
import in.inno.jasmin.ui.adapter.MeHeadAdapter;

import java.util.ArrayList;
import java.util.List;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.event.TypeEvent;
import app.im.ImManager;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.login.LoginCheckAspect;
import app.annotation.ClickExcept;
import app.mvp.me.listener.AutoReplyClickListener;
import app.mvp.me.listener.BlockRecordsClickListener;
import app.mvp.me.listener.CallRecordsClickListener;
import app.mvp.me.listener.FilterHostSwitchListener;
import app.mvp.me.listener.FollowClickListener;
import app.mvp.me.listener.FollowersClickListener;
import app.mvp.me.listener.HomePageClickListener;
import app.mvp.me.listener.InfoEditClickListener;
import app.mvp.me.listener.MeActionClickListener;
import app.mvp.me.listener.MeItemClickListener;
import app.mvp.me.listener.MePresenterApi;
import app.mvp.me.listener.MeVideoPermissionCallback;
import app.mvp.me.listener.MeView;
import app.mvp.me.listener.PremiumDialogClickListener;
import app.mvp.me.listener.PremiumServiceClickListener;
import app.mvp.me.listener.ReportClickListener;
import app.mvp.me.listener.SettingsClickListener;
import app.mvp.me.listener.VideoRecordClickListener;
import app.mvp.me.listener.VideoTalkSwitchListener;
import app.mvp.me.listener.VoiceSwitchListener;
import app.permission.Permission;
import app.permission.PermissionUtils;
import app.ui.base.BaseLazyFragment;
import app.util.BadgeUtils;
import app.util.MessageUtils;
import app.util.ViewUtil;
import app.util.ViewUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.QBadgeView;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class MeFragment extends BaseLazyFragment implements MeView {
    /**
     * Static part for oncClickToBindPhone, created in preClinit from the static block.
     */
    public static JoinPoint.StaticPart joinPointStaticPart;
    /**
     * Static part for loginIm, created alongside the one above.
     */
    public static JoinPoint.StaticPart loginImJoinPoint;

    /**
     * Null until setPresenter runs; onInvisible and onDestroy both check for null before releasing
     * it.
     */
    public MePresenterApi mPresenter;
    public ImageView headAvatar;
    public ImageView vipIcon;
    public View vipRow;
    public TextView bindPhoneText;
    public TextView nameText;
    public TextView ridText;
    public TextView followerText;
    public TextView followedText;
    public View customIdRow;
    public ImageView customIdAvatar;
    public TextView customIdText;
    public SwitchView acceptTalkSwitch;
    public SwitchView acceptVoiceSwitch;
    public SwitchView filterHostSwitch;
    public TextView bindPhoneStatusText;
    public ImageView bindPhoneStatusIcon;
    public View couponRow;
    public View callingCardRow;
    public View walletRow;
    public QBadgeView couponBadge;
    public QBadgeView walletBadge;
    /**
     * Set in showPersonalInfo; listener classes read it through the static isPremium helper.
     */
    public boolean isPremium;

    /**
     * Holds the menu list built in initViews; showUserConfig merges unread counts into that same
     * list.
     */
    public MeHeadAdapter menuAdapter;
    /**
     * Within this class it is read and written only through the static setImInitialized and
     * isImInitialized helpers.
     */
    public boolean imInitialized;

    static {
        preClinit();
    }

    public static void preClinit() {
        Factory factory = new Factory("MeFragment.java", MeFragment.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "oncClickToBindPhone", "in.inno.jasmin.mvp.me.MeFragment", "", "", "",
                        "void"), 442);
        loginImJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "loginIm", "in.inno.jasmin.mvp.me.MeFragment", "", "", "", "void"), 589);
    }

    @Override
    public void loadData() {
        ViewUtil.notifySceneChanged(0);
        // The new presenter is not kept here; mPresenter is filled in only when setPresenter is
        // called.
        new MePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onInvisible() {
        // mPresenter is not cleared afterwards, so the same presenter gets onDestroy again if the
        // fragment is later destroyed.
        super.onInvisible();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(MePresenterApi presenter) {
        this.mPresenter = presenter;
        // All four requests are started back to back with no null check, so the presenter passed
        // in must be non-null.
        mPresenter.fetchUserInfo();
        mPresenter.getCustomId();
        mPresenter.fetchMessageList();
        mPresenter.refresh();
    }

    @Override
    public void initViews() {
        headAvatar = (ImageView) findViewById(R.id.iv_avatar);
        // A default avatar chosen from user id and gender shows until the remote image requested
        // further down loads.
        headAvatar.setImageResource(UserManager.getDefaultAvatar(UserManager.getManager().getUserId(),
                UserManager.getManager().getGender()));
        vipIcon = (ImageView) findViewById(R.id.iv_vip);
        bindPhoneText = (TextView) findViewById(R.id.tv_bind);
        nameText = (TextView) findViewById(R.id.tv_nickname);
        ridText = (TextView) findViewById(R.id.tv_account);
        followerText = (TextView) findViewById(R.id.tv_following);
        followedText = (TextView) findViewById(R.id.tv_follower);
        customIdRow = findViewById(R.id.rl_custom_id);
        customIdAvatar = (ImageView) findViewById(R.id.iv_custom_id_avatar);
        customIdText = (TextView) findViewById(R.id.tv_custom_id_desc);
        vipRow = findViewById(R.id.ll_vip);
        vipRow.setVisibility(UserManager.getManager().isFemale() ? View.VISIBLE : View.GONE);
        acceptTalkSwitch = (SwitchView) findViewById(R.id.sw_accept_video);
        acceptVoiceSwitch = (SwitchView) findViewById(R.id.sw_reception);
        couponRow = findViewById(R.id.rl_my_coupon);
        // The coupon badge is updated in showMessage; the wallet badge created below is not
        // updated anywhere in this class.
        couponBadge = BadgeUtils.createBadge(getContext(), couponRow, null);
        callingCardRow = findViewById(R.id.rl_calling);
        callingCardRow.setOnClickListener(new ReportClickListener(this));
        walletRow = findViewById(R.id.rl_wallet);
        walletBadge = BadgeUtils.createBadge(getContext(), walletRow, null);

        acceptVoiceSwitch.setOnCheckedChangeListener(new VoiceSwitchListener(this));
        // Gender code 1 hides both of these rows; any other code shows them.
        findViewById(R.id.me_vipR).setVisibility(UserManager.getManager().getGender() == 1
                ? View.GONE : View.VISIBLE);
        findViewById(R.id.me_videoR).setVisibility(UserManager.getManager().getGender() == 1
                ? View.GONE : View.VISIBLE);
        // Sets the same female-only visibility on vipRow as the earlier call, with the same
        // result.
        vipRow.setVisibility(!UserManager.getManager().isFemale() ? View.GONE : View.VISIBLE);
        vipRow.setOnClickListener(new PremiumDialogClickListener(this));
        acceptTalkSwitch.setOnCheckedChangeListener(new VideoTalkSwitchListener(this));
        if (UserManager.getManager().isFemale()) {
            callingCardRow.setVisibility(View.VISIBLE);
            findViewById(R.id.auto_reply_group).setVisibility(View.VISIBLE);
        } else {
            callingCardRow.setVisibility(View.GONE);
            findViewById(R.id.auto_reply_group).setVisibility(View.GONE);
        }
        filterHostSwitch = (SwitchView) findViewById(R.id.sw_filter_host);
        filterHostSwitch.setChecked(UserManager.getManager().isFilterHost());
        filterHostSwitch.setOnCheckedChangeListener(new FilterHostSwitchListener(this));
        findViewById(R.id.ll_followers).setOnClickListener(new FollowersClickListener(this));
        findViewById(R.id.ll_follow).setOnClickListener(new FollowClickListener(this));
        findViewById(R.id.tv_personal_homepage).setOnClickListener(new HomePageClickListener(this));
        findViewById(R.id.btn_info_edit).setOnClickListener(new InfoEditClickListener(this));
        findViewById(R.id.iv_setting).setOnClickListener(new SettingsClickListener(this));
        findViewById(R.id.rl_call_records).setOnClickListener(new CallRecordsClickListener(this));
        findViewById(R.id.rl_block_list).setOnClickListener(new BlockRecordsClickListener(this));
        ridText.setText(getResources().getString(R.string.account_id,
                String.valueOf(UserManager.getManager().getRid())));
        nameText.setText(UserManager.getManager().getUserName());
        followedText.setText(String.valueOf(0));
        followerText.setText(String.valueOf(0));
        boolean isAcceptTalk = UserManager.getManager().isAcceptTalk();
        // The XOR is true only when the stored flag and the switch disagree, so setChecked runs
        // only on a mismatch.
        if (isAcceptTalk ^ acceptTalkSwitch.isChecked()) {
            acceptTalkSwitch.setChecked(UserManager.getManager().isAcceptTalk());
        }
        bindPhoneStatusText = (TextView) findViewById(R.id.tv_bind_status);
        bindPhoneStatusIcon = (ImageView) findViewById(R.id.iv_bind_status);
        // The status icon and text stay hidden until showPersonalInfo fills them in.
        bindPhoneStatusIcon.setVisibility(View.GONE);
        bindPhoneStatusText.setVisibility(View.GONE);
        //avatar
        ImageLoaderProxy imageLoaderProxy = ImageLoaderProxy.getInstance();
        Context context = getContext();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.into(headAvatar);
        builder.setUrl(UserManager.getManager().getHeadUrl());
        builder.centerCrop();
        builder.placeholder(UserManager.getDefaultAvatar(UserManager.getManager().getUserId(),
                UserManager.getManager().getGender()));
        builder.setDiskCacheStrategy(3);
        imageLoaderProxy.load(context, builder.build());
        // This view has the opposite visibility of the female-only group above, so it shows only
        // for non-female users. Its click goes through MeFragment$13's throttle and login check.
        View auto_reply = findViewById(2131297157);
        auto_reply.setVisibility(UserManager.getManager().isFemale() ? View.GONE : View.VISIBLE);
        ImageView ivAutoReply = (ImageView) findViewById(R.id.iv_auto_reply);
        // VIP users get the lv2 label; everyone else gets lv1.
        ivAutoReply.setImageResource(UserManager.getManager().isVip() ? R.drawable.svg_vip_label_lv2
                : R.drawable.svg_vip_label_lv1);
        auto_reply.setOnClickListener(new MeFragment$13(this));
        if (UserManager.getManager().isFemale()) {

            View imCardBtn = findViewById(R.id.iv_im_card);
            imCardBtn.setVisibility(View.VISIBLE);
            imCardBtn.setOnClickListener(new VideoRecordClickListener(this, 1500L));
        }

        findViewById(R.id.btn_im_card).setOnClickListener(new MeActionClickListener(this));

        if (UserManager.getManager().isFemale()) {
            // Shown only for female users, but the listener below is attached whatever the
            // visibility.
            ViewUtils.setVisibility(findViewById(2131296947), View.VISIBLE);
        } else {
            ViewUtils.setVisibility(findViewById(2131296947), View.GONE);
        }
        ViewUtils.setOnClickListener(findViewById(2131296947), new AutoReplyClickListener(this));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_me_fragment_config);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        menuAdapter = new MeHeadAdapter();
        recyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new MeItemClickListener(this));

        // Without a context the menu stays empty, and showUserConfig's size check then accepts
        // only an empty list.
        if (getContext() != null) {
            UserConfigResponse response = buildUserConfig(getContext());
            menuAdapter.setNewData(response.mUserConfigList);
        }
    }

    /**
     * Pairs the title array and the icon array by index, and the loop runs over the titles. The
     * icon array must therefore have at least as many entries as the titles, or the loop throws
     * ArrayIndexOutOfBoundsException. For example, four titles give four configs, each with type
     * set from the matching icon entry; showUserConfig later matches on that type.
     */
    public final UserConfigResponse buildUserConfig(Context context) {
        UserConfigResponse response = new UserConfigResponse();
        response.mUserConfigList = new ArrayList<>();
        String[] titleArray = context.getResources()
                .getStringArray(R.array.me_item_config_title_array);
        int[] iconIdArray = context.getResources()
                .getIntArray(R.array.me_item_config_icon_array);
        for (int i = 0; i < titleArray.length; i++) {
            UserConfigResponse.UserConfig config = new UserConfigResponse.UserConfig();
            config.name = titleArray[i];
            config.type = iconIdArray[i];
            response.mUserConfigList.add(config);
        }
        return response;
    }

    /**
     * Only positions 1 to 4 do anything; 0 and any other value are ignored. Positions 3 and 4
     * check for a context or activity first, while 1 and 2 pass getActivity on without a check.
     */
    public final void onNavItemClick(int position) {
        if (position == 1) {
            AnalyticsManager.getInstance().onEvent("nav_wallet_click");
            LoginManager.getInstance().goWallet(getActivity());
        } else if (position == 2) {
            LoginManager.getInstance().toStore(getActivity(), false);
        } else if (position == 3) {
            if (getContext() != null) {
                PremiumMemberActivity.startActivity(getContext(), "nav_click");
            }
        } else if (position == 4) {
            if (getActivity() != null) {
                AnalyticsManager.getInstance().onEvent("nav_calling_click");
                LoginManager.getInstance().toCallingCard(getActivity());
            }
        }
    }

    @Override
    public void showUserConfig(UserConfigResponse response) {
        // The response must have exactly as many entries as the current menu, or it is ignored;
        // for example, a 3-entry response against a 4-item menu changes nothing.
        if (response.mUserConfigList == null
                || response.mUserConfigList.size() != menuAdapter.getData().size()) {
            return;
        }
        List<UserConfigResponse.UserConfig> userConfigList = menuAdapter.getData();
        for (int i = 0; i < response.mUserConfigList.size(); i++) {
            UserConfigResponse.UserConfig n = response.mUserConfigList.get(i);
            UserConfigResponse.UserConfig o = userConfigList.get(i);
            // Entries are matched by position and then checked by type; where the types differ at
            // that index, the old unread count stays.
            if (n.type == o.type) {
                o.unread = n.unread;
            }
        }
        // Sets the same, now updated, list again so the adapter redraws.
        menuAdapter.setNewData(userConfigList);
    }

    @Override
    public void showNetworkError() {
        // Inverts whatever state the video-accept switch has right now.
        acceptTalkSwitch.setChecked(!acceptTalkSwitch.isChecked());
    }

    @Override
    public void hideLoading() {
        // Inverts the voice switch's current state; this method does not touch any loading
        // indicator.
        acceptVoiceSwitch.setChecked(!acceptVoiceSwitch.isChecked());
    }

    @Override
    public void showPersonalInfo(PersonalInfoResponse response) {
        if (response.name != null) {
            // Line breaks in the name become tabs before display. A null name leaves the previous
            // text in place.
            nameText.setText(String.valueOf(response.name).replace("\n", "\t"));
        }
        ridText.setText(getString(R.string.account_id, String.valueOf(response.rid)));
        followerText.setText(String.valueOf(response.follower));
        followedText.setText(String.valueOf(response.followed));
        // Only an accept_talk of 1 counts as on; any other value turns the switch off. Each switch
        // is changed only when it disagrees with the server.
        if (acceptTalkSwitch.isChecked()) {
            if (response.accept_talk != 1) {
                acceptTalkSwitch.setChecked(false);
            }
        } else {
            if (response.accept_talk == 1) {
                acceptTalkSwitch.setChecked(true);
            }
        }
        if (acceptVoiceSwitch.isChecked()) {
            if (response.accept_voice != 1) {
                acceptVoiceSwitch.setChecked(false);
            }
        } else {
            if (response.accept_voice == 1) {
                acceptVoiceSwitch.setChecked(true);
            }
        }
        // Both status views become visible even when status is not 0, 1 or 2; in that case their
        // previous icon and text stay.
        bindPhoneStatusIcon.setVisibility(View.VISIBLE);
        ViewUtils.setVisibility(bindPhoneStatusText, View.VISIBLE);
        if (response.status == 0) {
            bindPhoneStatusIcon.setImageResource(R.drawable.svg_me_menu_tip);
            // When both accept flags are 0, only a tip is shown. Otherwise the offline text
            // appears and loginIm starts the IM login, subject to the login check.
            if (response.accept_voice == 0 && response.accept_talk == 0) {
                bindPhoneStatusText.setText(R.string.tip_bad_net_peer);
            } else {
                bindPhoneStatusText.setText(R.string.peer_support_offline);
                loginIm();
            }
        } else if (response.status == 1) {
            bindPhoneStatusIcon.setImageResource(R.drawable.svg_success);
            bindPhoneStatusText.setText(getString(R.string.peer_support_online));
        } else if (response.status == 2) {
            bindPhoneStatusIcon.setImageResource(R.drawable.svg_gray_dot);
            bindPhoneStatusText.setText(getString(R.string.peer_support_busy));
        }
        final boolean isFemale = UserManager.getManager().isFemale();
        if (isFemale) {
            customIdRow.setVisibility(View.GONE);
        } else {
            customIdRow.setVisibility(View.VISIBLE);
        }
        // The server's gender replaces the local one when they differ. The avatar placeholder
        // below is computed after this, so it uses the updated gender.
        if (UserManager.getManager().getGender() != response.gender) {
            UserManager.getManager().setGender(response.gender);
        }
        // Premium if either the server flag or the local VIP state says so.
        isPremium = response.isPremium || UserManager.getManager().isVip();
        vipIcon.setVisibility(isPremium ? View.VISIBLE : View.INVISIBLE);
        // VIP level 1 shows the vip_2 drawable and level 2 shows vip_1. A non-VIP premium user
        // gets vip_right; otherwise the icon keeps its previous drawable.
        if (UserManager.getManager().isVip() && UserManager.getManager().getVipLevel() == 1) {
            ViewUtils.setImageResource(vipIcon, R.drawable.svg_user_vip_2);
        } else if (UserManager.getManager().isVip() && UserManager.getManager().getVipLevel() == 2) {
            ViewUtils.setImageResource(vipIcon, R.drawable.svg_user_vip_1);
        } else {
            if (response.isPremium) {
                ViewUtils.setImageResource(vipIcon, R.drawable.svg_vip_right);
            }
        }
        //avatar
        ImageLoaderProxy imageLoaderProxy = ImageLoaderProxy.getInstance();
        Context context = getContext();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.into(headAvatar);
        builder.setUrl(response.head);
        builder.centerCrop();
        builder.placeholder(UserManager.getDefaultAvatar(UserManager.getManager().getUserId(),
                UserManager.getManager().getGender()));
        builder.setDiskCacheStrategy(3);
        imageLoaderProxy.load(context, builder.build());

        findViewById(R.id.me_vipR).setVisibility(response.gender == 1 ? View.GONE : View.VISIBLE);
        findViewById(R.id.me_videoR).setVisibility(response.gender == 1 ? View.GONE : View.VISIBLE);
        // The label depends on the locally stored bind phone, not on the response.
        bindPhoneText.setText(
                getString(!TextUtils.isEmpty(UserManager.getManager().getBindPhone())
                        ? R.string.binding : R.string.bind_phone));
    }

    @Override
    public void showMessage(MessageResponse message) {
        if (message == null) {
            return;
        }
        // Negative counts show as 0 on the badge, but the event below carries the raw value.
        couponBadge.setBadgeNumber(message.calls > 0 ? message.calls : 0);
        EventBus.getDefault().post(new TypeEvent(message.calls));
    }

    @Override
    public void selectTab(int position) {
        // Position 1 logs accept_video_1 and any other position logs accept_video_2; setAcceptTalk
        // receives the position unchanged.
        AnalyticsManager.getInstance().onEvent("accept_video_" + (position == 1 ? 1 : 2));
        UserManager.getManager().setAcceptTalk(position);
    }

    @Override
    public void showUnreadCount(int count) {
        // The count is stored as the accept-voice setting; no unread badge changes here.
        UserManager.getManager().setAcceptVoiceTalk(count);
    }

    @Override
    public void onError(String errorMsg) {
        // Null or empty messages are dropped without logging or a toast.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        Logger.debug(errorMsg);
        MessageUtils.showToast(errorMsg);
    }

    @Override
    public void showCustomId(CustomIdResponse response) {
        // avatar
        ImageLoaderProxy imageLoaderProxy = ImageLoaderProxy.getInstance();
        Context context = getContext();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.into(customIdAvatar);
        builder.setUrl(response.head);
        // The placeholder is the default avatar for a null id and gender 0.
        builder.placeholder(UserManager.getDefaultAvatar(null, 0));
        builder.setDiskCacheStrategy(3);
        imageLoaderProxy.load(context, builder.build());
        customIdText.setText(getString(R.string.custom_id_desc, response.name));
        // The listener keeps this response, so it uses the latest custom id shown.
        customIdRow.setOnClickListener(new PremiumServiceClickListener(this, response));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getContext() == null) {
            return;
        }
        // Only request code 2001 leads to a video-call permission request, handled by
        // MeVideoPermissionCallback; other codes are ignored.
        if (requestCode == 2001) {
            PermissionUtils.requestPermissions(getActivity(),
                    new MeVideoPermissionCallback(this),
                    new String[][]{Permission.VIDEO_CALL});
        }
    }

    /**
     * Static accessors let the separate listener classes reach fragment state and private methods.
     */
    public static MePresenterApi getPresenter(MeFragment fragment) {
        return fragment.mPresenter;
    }

    public static void clickToBindPhone(MeFragment fragment) {
        // The only route from outside to the private oncClickToBindPhone and its login check.
        fragment.oncClickToBindPhone();
    }

    public static boolean setImInitialized(MeFragment fragment, boolean initialized) {
        fragment.imInitialized = initialized;
        // Returns the value it stores.
        return initialized;
    }

    public static void handleNavItemClick(MeFragment fragment, int position) {
        fragment.onNavItemClick(position);
    }

    public static boolean isImInitialized(MeFragment fragment) {
        return fragment.imInitialized;
    }

    public static boolean isPremium(MeFragment fragment) {
        return fragment.isPremium;
    }

    // Runs the wrapped call only for a logged-in user, otherwise hands the annotation's userDefine to the login flow.
    public static final void loginImAround(MeFragment meFragment, JoinPoint joinPoint,
            LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint2) {
        // Same login check as the click listener: a missing annotation drops the call, a logged-in
        // user gets initImSdk, and anyone else is sent to the login flow with the annotation's
        // userDefine.
        MethodSignature signature = (MethodSignature) joinPoint2.getSignature();
        if (signature != null && signature.getMethod() != null) {
            ClickExcept annotation = signature.getMethod().getAnnotation(ClickExcept.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                initImSdk(meFragment, joinPoint2);
            } else {
                LoginManager.getInstance().handleUserDefine(annotation.userDefine());
            }
        } else {
            initImSdk(meFragment, joinPoint2);
        }
    }

    @ClickExcept
    private void loginIm() {
        // The join point has no arguments because loginIm takes none.
        JoinPoint joinPointFactory = Factory.makeJP(loginImJoinPoint, this, this);
        loginImAround(this, joinPointFactory, LoginCheckAspect.getAspect(), (ProceedingJoinPoint) joinPointFactory);
    }

    public static final void oncClickToBindPhoneAround(MeFragment meFragment, JoinPoint joinPoint,
            LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint2) {
        // When logged in this leads to goToBindPhone; the annotation on oncClickToBindPhone
        // supplies userDefine 1 for the login flow.
        MethodSignature signature = (MethodSignature) joinPoint2.getSignature();
        if (signature != null && signature.getMethod() != null) {
            ClickExcept annotation = signature.getMethod().getAnnotation(ClickExcept.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                goToBindPhone(meFragment, joinPoint2);
            } else {
                LoginManager.getInstance().handleUserDefine(annotation.userDefine());
            }
        } else {
            goToBindPhone(meFragment, joinPoint2);
        }
    }

    @ClickExcept(userDefine = 1)
    private void oncClickToBindPhone() {
        JoinPoint joinPointFactory = Factory.makeJP(joinPointStaticPart, this, this);
        oncClickToBindPhoneAround(this, joinPointFactory, LoginCheckAspect.getAspect(),
                (ProceedingJoinPoint) joinPointFactory);
    }

    public static final void initImSdk(MeFragment meFragment, JoinPoint joinPoint) {
        // Initializes the IM SDK with the application instance; the fragment and join point
        // arguments are not used.
        ImManager.getInstance().init(App.getInstance());
    }

    public static final void goToBindPhone(MeFragment meFragment, JoinPoint joinPoint) {
        // Starts BindPhoneActivity with a false flag, then logs the analytics event.
        BindPhoneActivity.start(meFragment.getActivity(), false);
        AnalyticsManager.getInstance().onEvent("me_go_to_bind_phone");
    }
}
