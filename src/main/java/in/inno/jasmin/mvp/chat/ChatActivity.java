/*
 * A one-to-one chat screen with the peer whose id arrives in the "aid" intent extra. It loads
 * paged history through ChatPresenter2 and shows it in a list backed by mData. It sends text,
 * image, video and voice messages: each one is inserted at once with status 2 under a millisecond
 * timestamp, and that row is found again by the same timestamp when the presenter or an upload
 * listener reports back. A slide-up panel holds a paged gift grid; sent or pushed gifts become
 * history rows and play a slide-in combo animation with digit images. EventBus subscribers add
 * incoming texts and gifts from the same peer. initData uses views that initView assigns, so
 * initView has to run first; the presenters created in initData call back into setPresenter and
 * bindPresenter.
 */
package in.inno.jasmin.mvp.chat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ralsavik.keyboard.ChatKeyboardLayout;
import cn.ralsavik.keyboard.RecordingLayout;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.facebook.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.annotation.ClickExcept;
import app.event.GiftPushEvent;
import app.event.PlainEvent;
import app.event.TextMessageEvent;
import app.event.UnreadCountEvent;
import app.chat.listener.GiftSendAction;
import app.chat.listener.ChatTouchListener;
import app.chat.listener.GiftGridListener;
import app.chat.listener.ChatPageChangeListener;
import app.chat.listener.StringDropDownAdapter;
import app.chat.listener.GiftImageTarget;
import app.chat.listener.GiftPulseListener;
import app.chat.listener.GiftScaleListener;
import app.chat.listener.GiftFadeListener;
import app.chat.listener.ChatPresenter2;
import app.chat.listener.ChatView;
import app.chat.listener.ChatAnimationFinishListener;
import app.chat.listener.ChatImageTarget;
import app.chat.listener.ChatItemChildClickListener;
import app.chat.listener.ChatItemChildLongClickListener;
import app.chat.listener.CallStartListener;
import app.chat.listener.VoiceUploadTransferListener;
import app.chat.listener.ImageUploadTransferListener;
import app.chat.listener.ChatStoragePermissionCallback;
import app.chat.listener.ChatImagePickPermissionCallback;
import app.chat.listener.ChatKeyboardListener;
import app.chat.listener.ChatScrollListener;
import app.chat.listener.VideoPermissionListener;
import app.chat.listener.RationalePermissionListener;
import app.videocall.gift.cache.CachePaths;
import app.videocall.gift.GiftPresenter;
import app.videocall.gift.GiftPresenterImpl;
import app.videocall.gift.GiftView;
import app.network.json.JsonUtils;
import app.net.api.impl.GiftApiImpl;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.permission.Permission;
import app.permission.PermissionUtils;
import app.analytics.AnalyticsManager;
import app.session.ChatSessionManager;
import app.ui.base.BaseToolbarActivity;
import app.account.UserManager;
import app.util.AnimatorUtils;
import app.util.RegionUtils;
import app.util.PrefsUtils;
import app.util.FilePathUtils;
import app.util.DimenUtils;
import app.util.DeviceUtils;
import app.util.Md5Utils;
import app.util.MessageUtils;
import app.util.S3Uploader;
import app.util.StringUtils;
import app.util.ViewUtils;
import app.util.VoicePlayer;
import app.util.FileUtils;
import app.ui.dialog.DialogFactory;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.impl.RecvTextChatMessage;
import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.model.GiftSystemBean;
import in.inno.jasmin.model.ReceiveGiftPushModel;
import in.inno.jasmin.model.SendTextBean;
import in.inno.jasmin.model.VoiceMsgInfo;
import in.inno.jasmin.model.response.ChatHistoryResponse;
import in.inno.jasmin.model.response.GiftSystemResponse;
import in.inno.jasmin.model.response.TranslateAudioBean;
import in.inno.jasmin.model.response.TranslateTextBean;
import in.inno.jasmin.model.response.TranslateTextResponse;
import in.inno.jasmin.model.response.UserInfoResponse;
import in.inno.jasmin.mvp.premium.PremiumMemberActivity;
import in.inno.jasmin.ui.act.PhotoActivity;
import in.inno.jasmin.widgets.AnimatedImageView;
import in.inno.jasmin.widgets.PageIndicator;
import in.inno.jasmin.widgets.easyrecyclerview.EasyRecyclerView;
import in.inno.jasmin.widgets.gridviewpager.GridViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseToolbarActivity
        implements ChatView, GiftView, View.OnClickListener, ChatListAdapter.OnTranslateListener {
    /**
     * Handed out through getTag and used as the log tag when a voice message is uploaded again.
     */
    public final String TAG = ChatActivity.class.getName();

    /**
     * Assigned by setPresenter when ChatPresenter is constructed in initData, so every history,
     * send and translation call made before that point would find it null; onDestroy checks for
     * null.
     */
    public ChatPresenter2 mPresenter;
    /**
     * Assigned in bindPresenter, which immediately requests the gift list; refresh events and the
     * reload button request it again.
     */
    public GiftPresenter giftPresenter;
    /**
     * Stored by onCreateOptionsMenu; updateMenuIcon does nothing while it is null, so status
     * results that arrive before the menu exists don't change any icon.
     */
    public Menu menu;

    /**
     * Handed to GiftGridListener in setupGiftPager and later refilled in place by onGiftListLoaded
     * rather than replaced; selectedGiftIndex and getGiftAt index into it.
     */
    public List<GiftSystemBean> giftList = new ArrayList<>();
    /**
     * Null until the presenter's user-info result reaches showUserInfo; until then the call menu
     * item falls through, and translation uses "en" as the source language.
     */
    public UserInfoResponse userInfo;

    /**
     * Starts from the "name" extra and is overwritten by showUserInfo; onGiftSent copies it into
     * receiveName.
     */
    public String chatName;
    public String headUrl;

    public ChatKeyboardLayout chatKeyboard;
    public EasyRecyclerView chatList;
    public FrameLayout keyboardContainer;
    public ChatListAdapter adapter;
    public GridViewPager mRecyclerView;
    public PageIndicator pageIndicator;
    /**
     * One-based history page; loadChatHistory(true) and showChatHistory reset it to 1, and
     * nextPageNumber advances it for the listeners.
     */
    public int pageNumber = 1;

    /**
     * Set by prepareTempPhotoFile; it receives the camera output (request 1), is the copy target
     * for a picked image (request 2), and is the file sendImageMessage uploads.
     */
    public File photoFile;

    public TextView idText;
    public ImageView avatarView;
    public TextView nameText;


    public Button giftButton;
    public RelativeLayout spinnerContainer;

    /**
     * The list given to the ChatListAdapter constructor; addMessage and addGiftToHistory read its
     * size to find the last rows.
     */
    public List<ChatHistoryResponse.HistoryList> mData = new ArrayList<>();
    /**
     * Copied from ChatHistoryResponse.nextPage; pull-to-refresh only loads another page while it
     * is true.
     */
    public boolean hasMore = true;

    public int pendingCount = 0;
    /**
     * Set through setVoicePath and read by sendVoice as the path of the recorded file.
     */
    public String voicePath;

    /**
     * Peer user id from the intent; initData finishes the activity when it is empty, so later code
     * can call aid.equals.
     */
    public String aid;
    /**
     * Logged-in user's id, used as fromUid for every message this screen sends.
     */
    public String uid;

    /**
     * Most recent popup created by handleHistoryClick; it is dismissed whenever history reloads.
     */
    public PopupWindow popupWindow;
    public RecordingLayout recordingLayout;
    /**
     * Epoch seconds of the last row given a visible time (stime), saved per peer under
     * "lastMsgTime" + aid; 0 when nothing is stored, so the first new message always gets a time.
     */
    public long lastMsgTime;

    public ImageView selfAvatar;

    public TextView giftTypeLabel;
    public AnimatedImageView giftAnimView;
    /**
     * -1 until a call type is stored through setCallType.
     */
    public int mCallType = -1;

    public TextView beansCountText;

    public RelativeLayout giftAnimContainer;
    public LinearLayout comboLayout;
    public ImageView senderHeadView;
    /**
     * Image views for the combo count digits, filled by showUnreadCount.
     */
    public ImageView hundredsDigit, tensDigit, onesDigit;
    public ImageView giftIcon;

    public boolean storeOpened;
    public Spinner spinner;
    public RelativeLayout giftPanel;
    public RelativeLayout rechargePanel;
    public LinearLayout overlayPanel;
    public LinearLayout hintPanel;
    /**
     * True while keyboardContainer is slid up and the keyboard view is hidden; toggleKeyboardPanel
     * is the only method here that changes it.
     */
    public boolean panelVisible;
    /**
     * Index into giftList of the chosen gift, or -1 when none is chosen, in which case
     * sendSelectedGift only shows a message.
     */
    public int selectedGiftIndex = -1;
    /**
     * Window coordinates of keyboardContainer, measured on first use by isTouchBelowKeyboardArea
     * and then reused.
     */
    public int[] locations;
    /**
     * Gift pager page stored through setGiftPosition; onGiftSent returns the pager to it after a
     * gift with a remaining count is sent.
     */
    public int giftPosition = -1;

    public TextView storeLink;

    /**
     * Index of the last gift row that addGiftToHistory added.
     */
    public int lastPosition;
    public AudioManager audioManager;

    /**
     * Animation files queued by enqueueGiftAnimation; a file stays in the list after it starts
     * playing.
     */
    public List<File> pendingFiles = new ArrayList<>();
    /**
     * Milliseconds of the newest gift row added; addGiftToHistory drops pushes that are not newer.
     */
    public long lastGiftTime;
    public BottomSheetDialog callTypeDialog;
    /**
     * Number of gifts sent per press; sendSelectedGift sets it to 1 every time.
     */
    public int giftCount;

    // Accessors used by the listeners in app.chat.listener.
    public static RecordingLayout getRecordingLayout(ChatActivity a) { return a.recordingLayout; }
    public static ChatKeyboardLayout getKeyboardLayout(ChatActivity a) { return a.chatKeyboard; }
    public static EasyRecyclerView getChatList(ChatActivity a) { return a.chatList; }
    public static ChatListAdapter getAdapter(ChatActivity a) { return a.adapter; }
    public static List<ChatHistoryResponse.HistoryList> getHistoryList(ChatActivity a) { return a.mData; }
    public static ChatPresenter2 getPresenter(ChatActivity a) { return a.mPresenter; }
    public static GridViewPager getGridViewPager(ChatActivity a) { return a.mRecyclerView; }
    public static PageIndicator getPageIndicator(ChatActivity a) { return a.pageIndicator; }
    public static UserInfoResponse getUserInfo(ChatActivity a) { return a.userInfo; }
    public static List<File> getPendingFiles(ChatActivity a) { return a.pendingFiles; }
    public static File getPhotoFile(ChatActivity a) { return a.photoFile; }
    public static String getTag(ChatActivity a) { return a.TAG; }
    public static String getChatAid(ChatActivity a) { return a.aid; }
    public static String getUid(ChatActivity a) { return a.uid; }
    public static String getChatName(ChatActivity a) { return a.chatName; }
    public static String getVoicePath(ChatActivity a) { return a.voicePath; }
    public static void setVoicePath(ChatActivity a, String path) { a.voicePath = path; }
    public static int getCallType(ChatActivity a) { return a.mCallType; }
    public static void setCallType(ChatActivity a, int type) { a.mCallType = type; }
    public static int getGiftPosition(ChatActivity a) { return a.giftPosition; }
    public static void setGiftPosition(ChatActivity a, int page) { a.giftPosition = page; }
    public static int getSelectedGiftIndex(ChatActivity a) { return a.selectedGiftIndex; }
    public static void setSelectedGiftIndex(ChatActivity a, int index) { a.selectedGiftIndex = index; }
    public static int getGiftCount(ChatActivity a) { return a.giftCount; }
    public static boolean isPanelVisible(ChatActivity a) { return a.panelVisible; }
    public static boolean isHasMore(ChatActivity a) { return a.hasMore; }
    /**
     * Pre-increments, so a call while pageNumber is 1 returns 2 and leaves the field at 2.
     */
    public static int nextPageNumber(ChatActivity a) { return ++a.pageNumber; }
    public static void loadChatHistoryStatic(ChatActivity a, boolean refresh) { a.loadChatHistory(refresh); }
    public static boolean isEventBelowKeyboard(ChatActivity a, MotionEvent event) { return a.isTouchBelowKeyboardArea(event); }
    public static void triggerToggleKeyboard(ChatActivity a, boolean visible) { a.toggleKeyboardPanel(visible); }
    public static void triggerPrepareFile(ChatActivity a) { a.prepareTempPhotoFile(); }
    public static void triggerTakePicture(ChatActivity a) { a.takePicture(); }
    public static void triggerImageSourceDialog(ChatActivity a) { a.analyseImageSource(); }
    public static void triggerStoragePermission(ChatActivity a) { a.requestVideoPermission(); }
    public static void triggerRequestPermission(ChatActivity a) { a.requestPermission(); }
    public static void triggerSendVoice(ChatActivity a, String length) { a.sendVoice(length); }
    public static void triggerSendGift(ChatActivity a) { a.sendSelectedGift(); }
    /**
     * Goes through addMessageWithEmptyTemp, so listener-added rows get an empty voice duration.
     */
    public static void addMessageStatic(ChatActivity a, String msg, String fromId, int msgType, long time, String msgInfo) { a.addMessageWithEmptyTemp(msg, fromId, msgType, time, msgInfo); }
    public static void updateTempMessage(ChatActivity a, long time, String tempMsg) { a.updateTempMessageByTime(time, tempMsg); }
    public static void updateMessageStatus(ChatActivity a, long time, String mid, int status) { a.updateMessageStatusByTime(time, mid, status); }
    public static void showHistoryMenu(ChatActivity a, ChatHistoryResponse.HistoryList item, View view) { a.handleHistoryClick(item, view); }
    /**
     * Plays the file directly without adding it to pendingFiles.
     */
    public static void showPendingFileStatic(ChatActivity a, File file) { a.playGiftAnimationFile(file); }
    /**
     * Draws the combo count digits through showUnreadCount.
     */
    public static void updateCounter(ChatActivity a, int count, int giftId, boolean isCached) { a.showUnreadCount(count, giftId, isCached); }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveGiftMessage(GiftPushEvent msg) {
        // Only pushes sent by this chat's peer are handled; pushes from other users are ignored.
        if (!TextUtils.equals(aid, msg.model.sendId)) {
            return;
        }
        // For status 0 the push becomes a history row plus an animation, then the gold label is
        // refreshed from UserManager.
        if (msg.status == 0) {
            addGiftToHistory(false, msg.model);
            if (beansCountText != null) {
                beansCountText.setText(String.valueOf(UserManager.getManager().getGold()));
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshMessage(PlainEvent msg) {
        // Events that arrive after destruction are dropped, so no presenter call is made for a
        // dead screen.
        if (isDestroyed()) {
            return;
        }
        // Reloads the first history page and the user info, then the gift list.
        refreshUserInfo();
        giftPresenter.loadGifts();
    }

    @Override
    public void bindPresenter(GiftPresenter presenter) {
        this.giftPresenter = presenter;
        // The gift list request starts as soon as GiftPresenterImpl binds itself, which happens
        // inside initData.
        this.giftPresenter.loadGifts();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        uid = UserManager.getManager().getUserId();
        aid = getIntent().getStringExtra("aid");
        chatName = getIntent().getStringExtra("name");
        headUrl = getIntent().getStringExtra("head");
        // The head URL is written here first; showUserInfo only fills these preference keys when
        // the head is still empty.
        PrefsUtils.putString3("current_chat_head", getIntent().getStringExtra("head"));
        PrefsUtils.putString3("current_chat_name", chatName);

        // Reads the stored time of the last stamped row for this peer so the 180-second spacing in
        // addMessage continues across visits.
        lastMsgTime = PrefsUtils.getLong(this, "lastMsgTime" + aid, 0L);
        toolbar.inflateMenu(2131558400);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without a peer id the screen shows a message and closes before any adapter or presenter
        // exists.
        if (TextUtils.isEmpty(aid)) {
            MessageUtils.showToast(getString(2131755355));
            finish();
            return;
        }
        // The adapter wraps mData, and the translate, click and long-click listeners are attached
        // before any data arrives.
        adapter = new ChatListAdapter(mData);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatList.setAdapter(adapter);
        adapter.setOnTranslateListener(this);
        adapter.setOnItemChildClickListener(new ChatItemChildClickListener(this));
        adapter.setOnItemChildLongClickListener(new ChatItemChildLongClickListener(this));

        setupKeyboard();
        // The refresh spinner stays on until showChatHistory or onError turns it off.
        chatList.setRefreshing(true);
        // The presenters register themselves through setPresenter / bindPresenter.
        new ChatPresenter(this);

        // The constructor hands itself to bindPresenter, which loads the gift list.
        new GiftPresenterImpl(this, new GiftApiImpl());
        // Must come after ChatPresenter is created, because refreshUserInfo calls into mPresenter.
        refreshUserInfo();

        //if is push message
        if (getIntent() != null) {
            // When the screen is opened from a gift push, the "Data" extra holds its JSON; it only
            // plays the animation through onGiftPush and adds no history row.
            String oldData = getIntent().getStringExtra("Data");
            if (!TextUtils.isEmpty(oldData)) {
                ReceiveGiftPushModel oldModel = JsonUtils.fromJson(oldData, ReceiveGiftPushModel.class);
                if (oldModel != null) {
                    onGiftPush(false, oldModel);
                }
            }

        }

    }

    /**
     * Reloads the chat history and the user information.
     */
    public final void refreshUserInfo() {
        // Refreshing resets pageNumber to 1 and replaces the list once the result arrives.
        loadChatHistory(true);
        mPresenter.fetchUserInfo(aid);
    }

    @Override
    public int getLayoutId() {
        return 2131492915;
    }

    /**
     * Show users profile page.
     *
     * @param id : User id to be displayed
     */
    public final void openProfile(String id) {
        // Opens the home page of the given user id through LoginManager.
        LoginManager.getInstance().toHomePageWithAid(ChatActivity.this, id);
    }


    @Override
    public void initView() {
        // Colours the status bar and turns off navigation-bar styling before views are looked up.
        immersive.bar.ImmersionBar.FullBarConfig config = immersive.bar.ImmersionBar.fullBarConfig();
        config.setStatusBarColor(getResources().getColor(2131099714));
        config.setNavBarEnabled(false);
        config.into(this).apply();

        findViewById(R.id.top).setVisibility(View.VISIBLE);
        idText = (TextView) findViewById(2131297379);
        avatarView = (ImageView) findViewById(2131296746);

        findViewById(2131297072).setOnClickListener(v -> {
            openProfile(aid);
            AnalyticsManager.getInstance().onEvent("text_chat_bar_head_click");
        });

        chatKeyboard = (ChatKeyboardLayout) findViewById(2131297446);
        recordingLayout = (RecordingLayout) findViewById(2131297062);
        chatList = (EasyRecyclerView) findViewById(2131296612);

        // A pull loads without refreshing, so the current pageNumber is kept and the returned rows
        // are inserted above the existing ones; nothing loads once hasMore is false.
        chatList.setRefreshListener(() -> {
            if (hasMore) {
                loadChatHistory(false);
            }

        });

        chatList.addOnScrollListener(new ChatScrollListener(this));

        // Gift panel, animation views and the keyboard container are looked up in bindViews, after
        // the chat list exists.
        bindViews();

    }

    public void bindViews() {

        giftAnimContainer = (RelativeLayout) findViewById(2131297084);
        comboLayout = (LinearLayout) findViewById(2131296844);
        nameText = (TextView) findViewById(2131297370);
        senderHeadView = (ImageView) findViewById(2131296750);
        hundredsDigit = (ImageView) findViewById(2131296752);
        tensDigit = (ImageView) findViewById(2131296753);
        onesDigit = (ImageView) findViewById(2131296754);

        giftIcon = (ImageView) findViewById(2131296751);
        selfAvatar = (ImageView) findViewById(2131296755);
        giftTypeLabel = (TextView) findViewById(2131296679);
        giftAnimView = (AnimatedImageView) findViewById(2131297433);
        keyboardContainer = (FrameLayout) findViewById(2131296669);

        spinner = (Spinner) findViewById(2131297172);
        mRecyclerView = (GridViewPager) findViewById(2131297066);
        giftButton = (Button) findViewById(2131296401);
        spinnerContainer = (RelativeLayout) findViewById(2131297077);
        pageIndicator = (PageIndicator) findViewById(2131296765);

        beansCountText = (TextView) findViewById(2131297343);
        // Shows the current gold balance; onResume and gift events refresh it later.
        beansCountText.setText(String.valueOf(UserManager.getManager().getGold()));
        giftPanel = (RelativeLayout) findViewById(2131297075);
        rechargePanel = (RelativeLayout) findViewById(2131297076);
        overlayPanel = (LinearLayout) findViewById(2131296840);
        hintPanel = (LinearLayout) findViewById(2131296842);
        // The hint panel starts hidden and showGiftPanel sets it to invisible.
        hideHintPanel();
        storeLink = (TextView) findViewById(2131297314);

        setupSpinner();
        setupGiftPager();
        storeLink.setOnClickListener(this);
        findViewById(2131296400).setOnClickListener(this);

        giftButton.setOnClickListener(this);
        spinnerContainer.setOnClickListener(this);

        // Touches on the list go to ChatTouchListener, which can use isEventBelowKeyboard and
        // triggerToggleKeyboard.
        chatList.setOnTouchListener(new ChatTouchListener(this));

    }

    /**
     * Whether the touch lies below the top edge of the keyboard container.
     *
     * @param event the touch event
     * @return true if the touch is below the keyboard container's top
     */
    public final boolean isTouchBelowKeyboardArea(MotionEvent event) {
        // The position is measured once and cached, so later moves of the container, such as the
        // slide in toggleKeyboardPanel, don't change the threshold.
        if (locations == null) {
            locations = new int[2];
            keyboardContainer.getLocationInWindow(locations);
        }

        // Compares the raw touch y with the cached top; with a top of 1500, a touch at y 1600
        // returns true and one at 1400 returns false.
        return event.getRawY() > locations[1];

    }

    public final void hideHintPanel() {
        hintPanel.setVisibility(View.GONE);
    }

    @Override
    public void showGiftPanel() {
        giftPanel.setVisibility(View.VISIBLE);
        // The hint becomes invisible rather than gone, so it keeps its layout space while the gift
        // panel shows.
        hintPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showOverlayPanel(String overlayContent) {
        // The overlay replaces the recharge panel; the content string is not used here.
        overlayPanel.setVisibility(View.VISIBLE);
        rechargePanel.setVisibility(View.GONE);
    }

    @Override
    public void showRechargePanel() {
        overlayPanel.setVisibility(View.GONE);
        rechargePanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGiftPanels() {
        // Hides all four gift-related panels; onGiftItemSelected calls this before it handles a
        // selection.
        rechargePanel.setVisibility(View.GONE);
        giftPanel.setVisibility(View.GONE);
        hideHintPanel();
        overlayPanel.setVisibility(View.GONE);
    }

    @Override
    public void hideOverlayPanels() {
        overlayPanel.setVisibility(View.GONE);
        rechargePanel.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the store link records storeOpened before leaving, the spinner
        // container forwards its click so the whole area opens the dropdown, the gift button
        // sends, one id toggles the panel, the list id only closes an open panel, and the reload
        // button requests the gift list again.
        switch (v.getId()) {

            case 2131297314:
                storeOpened = true;
                LoginManager.getInstance().toStore(this);
                break;
            case 2131297077:
                spinner.performClick();
                break;
            case 2131296401:
                sendSelectedGift();
                break;
            case 2131297410:
                toggleKeyboardPanel(!panelVisible);
                break;
            case 2131296612:
                if (panelVisible) {
                    toggleKeyboardPanel(false);
                }
                break;
            case 2131296400:
                giftPresenter.loadGifts();
                break;

        }

    }

    public final void sendSelectedGift() {
        // With no gift chosen, the user gets a message and nothing is sent.
        if (selectedGiftIndex == -1) {
            MessageUtils.postMessageById(2131755374);
            return;
        }
        giftCount = 1;
        GiftSystemBean gift = getGiftAt(selectedGiftIndex);
        // Female users confirm in a dialog whose GiftSendAction performs the send; other users
        // send one unit at once with 0 as the last argument.
        if (UserManager.getManager().isFemale()) {
            DialogFactory.showGiftConfirmDialog(this, gift.giftShowName, new GiftSendAction(this, gift));
        } else {
            giftPresenter.sendGift(gift, giftCount, aid, 0);
        }

    }

    public final void toggleKeyboardPanel(final boolean panelVisible) {
        // Asking for the current state does nothing, so the slide never restarts from the wrong
        // offset.
        if (panelVisible == this.panelVisible)
            return;
        // Showing hides the keyboard and slides the container up by its own height over 500 ms;
        // hiding restores the keyboard and slides back over 300 ms. With a 600-pixel container,
        // translationY goes 0 to -600 and back.
        if (panelVisible) {
            chatKeyboard.getKeyBoard().setVisibility(View.GONE);
            this.panelVisible = true;
            animateTranslationY(keyboardContainer, 0, -keyboardContainer.getHeight());
        } else {
            chatKeyboard.getKeyBoard().setVisibility(View.VISIBLE);
            this.panelVisible = false;
            animateTranslationYShort(keyboardContainer, -keyboardContainer.getHeight(), 0);
        }

    }

    public void animateTranslationY(View v, int start, int end) {
        ObjectAnimator.ofFloat(v, "translationY", new float[]{start, end}).setDuration(500L).start();
    }

    public void animateTranslationYShort(View v, int start, int end) {
        ObjectAnimator.ofFloat(v, "translationY", new float[]{start, end}).setDuration(300L).start();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; code 1 comes from takePicture's camera intent, code 2 is
        // a picked image and code 3 a picked video.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (1 == requestCode) {
            sendImageMessage();
        } else if (2 == requestCode) {

            try {
                // The picked image is copied into photoFile on the io scheduler, and
                // sendImageMessage runs on the main thread once the file is emitted; a null stream
                // emits nothing, so nothing is sent.
                Observable.create((ObservableOnSubscribe<File>) source -> {
                    InputStream in = getContentResolver().openInputStream(data.getData());

                    if (in != null) {
                        FileOutputStream out = new FileOutputStream(photoFile);
                        FileUtils.copyStream(in, out);
                        out.close();
                        in.close();
                        source.onNext(photoFile);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Consumer<File>) file -> {
                    sendImageMessage();

                }, Throwable::printStackTrace);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (3 == requestCode) {
            // The content Uri is turned into a file path before validation.
            sendVideoFromPath(FilePathUtils.getPath(this, data.getData()));

        }
    }

    public final void sendVideoFromPath(String path) {
        d.j.a.Logger.C("video origin path=" + path);
        // Only .mp4 files pass, in any letter case, so "clip.MP4" is accepted and "clip.mov" is
        // refused.
        if (!TextUtils.equals(FileUtils.getExtension(path).toLowerCase(), ".mp4")) {
            MessageUtils.showToast(getString(2131755762));
            return;
        }
        // The limit is 20 × 1024 × 1024 = 20,971,520 bytes, so a 25 MB file is refused.
        if (FileUtils.getFileSize(path) > 20 * 1024 * 1024) {
            MessageUtils.showToast(getString(2131755766));
            return;
        }

        // The video is copied into the app's "video" files directory under its original name, and
        // the copy is what gets shown and sent.
        File target = getExternalFilesDir("video");
        if (target == null || !target.exists()) {
            MessageUtils.showToast(getString(2131755424));
            return;
        }
        String targetPath = target.getAbsolutePath() + File.separatorChar + FileUtils.getFileName(path);
        FileUtils.copyFile(path, targetPath);

        File videoFile = new File(targetPath);
        // Checks that the copy exists and is a regular file before any row is added.
        if (videoFile.isDirectory() || !videoFile.exists()) {
            MessageUtils.showToast(getString(2131755424));
            return;
        }
        // The same millisecond value keys the new row and goes to sendAt, so later status updates
        // can find the row.
        long timestamp = System.currentTimeMillis();
        addMessageWithEmptyTemp(videoFile.getAbsolutePath(), uid, MessageType.MessageContentType.VIDEO.getMsgContentType(),
                timestamp, "");
        mPresenter.sendAt(targetPath, timestamp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextMessageEvent msg) {
        RecvTextChatMessage message = msg.message;
        // Messages of type 1 are skipped; of the rest, only those from this chat's peer are added.
        if (message.type == 1) {
            return;
        }
        if (aid.equals(message.aid)) {
            // After the row is added, an UnreadCountEvent with unread 1 is posted for other
            // subscribers.
            addMessage(message.msg, message.aid, message.msgContentType, message.timestamp, message.duration, message.mid);
            UnreadCountEvent countModel = new UnreadCountEvent();
            countModel.unread = 1;
            EventBus.getDefault().post(countModel);
        }

    }


    public final void setupKeyboard() {
        chatKeyboard.a(Arrays.asList(getResources().getStringArray(2130903056)), getString(2131755615));
        chatKeyboard.setKeyboardStyle(3);
        // The right-hand more icon is shown only for female users.
        chatKeyboard.setShowRightMoreIcon(UserManager.getManager().isFemale());
        chatKeyboard.setGiftVisibilty(true);
        chatKeyboard.a(true, false);
        chatKeyboard.setOnChatKeyBoardListener(new ChatKeyboardListener(this));

        // Caps typed messages at 800 characters.
        chatKeyboard.setEtFilters(new InputFilter[]{
                new InputFilter.LengthFilter(800)});
        chatKeyboard.setEtHint(2131755136);
    }

    public final void loadChatHistory(boolean refresh) {
        //remove exist popwindow
        if (popupWindow != null) {
            // Any open message popup is dismissed, since the rows it belongs to may be replaced.
            popupWindow.dismiss();
        }
        if (refresh) {
            pageNumber = 1;
        }
        // The presenter answers through showChatHistory, or onError, which also stops the spinner.
        mPresenter.getChatHistoryList(pageNumber, aid, refresh);
    }

    @Override
    public void showChatHistory(boolean refresh, ChatHistoryResponse data) {
        chatList.setRefreshing(false);
        // Pull-to-refresh is disabled once the server reports no next page.
        hasMore = data.nextPage;
        chatList.getSwipeToRefresh().setEnabled(hasMore);
        // The page is reversed before insertion; since each page is inserted at index 0, every
        // older page lands above the rows already shown.
        Collections.reverse(data.list);
        if (refresh) {
            adapter.getData().clear();
            pageNumber = 1;
            if (data.list != null) {
                // On refresh, a row with itemType 4 is appended after the newest history row.
                ChatHistoryResponse.HistoryList timeNode = new ChatHistoryResponse.HistoryList();
                timeNode.itemType = 4;
                data.list.add(timeNode);
            }

        }
        // Prepends the whole page at position 0.
        adapter.addData(0, data.list);
        if (refresh) {
            if (adapter.getData().size() != 0) {
                // Only a refresh jumps to the newest row; loading an older page keeps the scroll
                // position.
                chatList.scrollToPosition(adapter.getData().size() - 1);
            }
        }
        // The history response also carries the peer status used for the call icon.
        updateMenuIcon(data.status, data.virtual_online);
    }

    @Override
    public void showUserInfo(UserInfoResponse userInfo) {
        // The preference keys are filled from the response only when no head was stored from the
        // intent.
        if (TextUtils.isEmpty(PrefsUtils.getString3("current_chat_head", null))) {
            PrefsUtils.putString3("current_chat_head", userInfo.head);
            PrefsUtils.putString3("current_chat_name", userInfo.name);
        }
        adapter.setUserInfo(userInfo);

        chatName = userInfo.name;
        headUrl = userInfo.head;
        this.userInfo = userInfo;
        idText.setText("ID:" + userInfo.rid);
        // An empty name is passed as-is; otherwise newlines become tabs so the title stays on one
        // line.
        setTitle(TextUtils.isEmpty(userInfo.name) ? userInfo.name : userInfo.name.replace("\n", "\t"));
        ImageLoaderProxy loaderProxy = ImageLoaderProxy.getInstance();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.setUrl(userInfo.head);
        builder.centerCrop();
        // userInfo was assigned just above, so the placeholder uses the gender from this response.
        builder.placeholder(UserManager.getHeaderRes(aid, this.userInfo == null ? 0 : this.userInfo.gender));
        builder.into(avatarView);
        loaderProxy.load(this, builder.build());
        updateMenuIcon(userInfo.status, userInfo.virtual_online);
        // The extra view shows only when the current user is female and the peer's propertyType is
        // 1.
        if (UserManager.getManager().isFemale() && this.userInfo != null && this.userInfo.propertyType == 1) {
            ViewUtils.setVisibility(findViewById(2131296720), View.VISIBLE);
        } else {
            ViewUtils.setVisibility(findViewById(2131296720), View.GONE);
        }
    }

    /**
     * Only the first menu item changes; status 0, 1 and 2 each pick an icon and any other status
     * passes 0. Status 0 with virtualOnline 1 uses the status-1 icon.
     */
    public final void updateMenuIcon(int status, int virtualOnline) {
        if (menu == null) {
            return;
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            if (i == 0) {
                int iconResId = status == 0 ? 2131231608 : status == 1 ? 2131231609 : status == 2 ? 2131231607 : 0;
                if (status == 0 && virtualOnline == 1) {
                    iconResId = 2131231609;
                }
                menuItem.setIcon(iconResId);
            }
        }
    }

    @Override
    public void showErrorMessage(String error) {
        // An empty error falls back to a generic string; the gift and hint panels are always
        // closed.
        if (TextUtils.isEmpty(error)) {
            MessageUtils.showToast(getString(2131755678));
        } else {
            MessageUtils.showToast(error);

        }
        hideHintPanel();
        giftPanel.setVisibility(View.GONE);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        chatList.setRefreshing(false);
        // Error code 10 opens a membership dialog, choosing the renew dialog when isVipLevelUnset
        // is true; every other code only shows errorMsg.
        if (errorCode == 10) {
            if (UserManager.getManager().isVipLevelUnset()) {
                DialogFactory.showVipRenewDialog(this);
            } else {
                DialogFactory.showNotPremiumDialog(this);
            }
        } else {
            MessageUtils.showToast(errorMsg);
        }
    }

    @Override
    public void onTextSent(SendTextBean sendTextBean) {
        // Marks the row with the bean's timestamp as status 1 and clears its mid.
        updateMessageStatusByTime(sendTextBean.timestamp, "", 1);
    }


    @Override
    public void onCountdown(long time) {
        // Shows a message and marks the row with the given time as status 1.
        MessageUtils.showToast(getString(2131755751));
        updateMessageStatusByTime(time, "", 1);
    }

    @Override
    public void onTextSendFailed(SendTextBean sendTextBean) {
        // Marks the row as status 0 and stores the mid returned in the bean.
        updateMessageStatusByTime(sendTextBean.timestamp, sendTextBean.mid, 0);

    }

    @Override
    public void onMessageSent(String msgBody, long timestamp) {
        SendTextBean bean = new SendTextBean();
        bean.msgBody = msgBody;
        bean.msgType = MessageType.MessageContentType.VIDEO.getMsgContentType();
        bean.aid = aid;
        bean.timestamp = timestamp;
        mPresenter.sendText(bean);
    }

    public final void setupGiftPager() {
        // The grid gets the same giftList instance that onGiftListLoaded refills, and page changes
        // go to ChatPageChangeListener.
        mRecyclerView.setGridViewPagerDataAdapter(new GiftGridListener(this, giftList, 2, 4));
        mRecyclerView.addOnPageChangeListener(new ChatPageChangeListener(this));
    }

    public final void setupSpinner() {

        // The spinner shows the entries of a string-array resource through StringDropDownAdapter.
        StringDropDownAdapter spinnerAdapter =
                new StringDropDownAdapter(this, this, 2131493049,
                        getResources().getStringArray(2130903045));
        spinner.setAdapter(spinnerAdapter);
    }

    @Override
    public void onGiftItemSelected(boolean isSelected, final int currentPage, final int selectedGridViewPosition) {

        hideGiftPanels();

        // A position past the end of giftList is ignored after the panels are hidden.
        if (selectedGridViewPosition > giftList.size() - 1)
            return;

        GiftSystemBean model = giftList.get(selectedGridViewPosition);
        if (model == null) {
            return;
        }
        // A selected gift gets status 2 and an unselected one status 1; unselecting also closes
        // every panel.
        if (isSelected) {
            model.status = 2;
        } else {
            model.status = 1;
            rechargePanel.setVisibility(View.GONE);
            giftPanel.setVisibility(View.GONE);
            hideHintPanel();
            overlayPanel.setVisibility(View.GONE);
        }
        // Positions 0–7 move the pager to page 0 and 8–15 to page 1; higher positions leave the
        // page alone, so 10 shows page 1 and 20 keeps the current page.
        if (selectedGridViewPosition < 8) {
            mRecyclerView.setCurrentPage(0);
        } else if (selectedGridViewPosition < 16) {
            mRecyclerView.setCurrentPage(1);
        }

    }


    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Until user info has loaded, menu clicks fall through to the default handling.
        if (userInfo == null) {
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId()) {
            case 2131296313:
                // Peer status 0 opens the call-type sheet only when virtual_online is 1; status 1
                // opens it for non-female users and shows a message to female users; status 2
                // shows a message. The analytics event is logged for every status.
                switch (userInfo.status) {
                    case 0:
                        if (userInfo.virtual_online == 1) {
                            showChooseCallTypeDialog();
                        } else {
                            MessageUtils.showToast(getResources().getString(2131755713));
                        }

                        break;
                    case 1:
                        if (UserManager.getManager().isFemale()) {
                            MessageUtils.showToast(getString(2131755401));
                        } else {
                            showChooseCallTypeDialog();
                        }

                        break;
                    case 2:
                        MessageUtils.showToast(getResources().getString(2131755712));
                        break;
                }
                AnalyticsManager.getInstance().onEvent("text_chat_bar_video_chat_click");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131558400, menu);
        // Kept so updateMenuIcon can change the first item's icon later.
        this.menu = menu;
        return true;
    }


    @Override
    public void onBackPressed() {
        // Back first closes the gift panel; only a second press leaves the screen.
        if (panelVisible) {
            toggleKeyboardPanel(!panelVisible);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The current chat id is cleared on pause and set again on resume, so it is only stored
        // while this screen is in the foreground.
        PrefsUtils.putString3("current_chat_aid", null);
        ChatSessionManager.deactivate(aid);
    }


    @Override
    public void onResume() {
        super.onResume();
        PrefsUtils.putString3("current_chat_aid", aid);
        // Subscribes this peer with the three listed codes and marks the session active.
        int[] notificationList = {1002, 1001, 3};
        ChatSessionManager.subscribe(aid, notificationList);
        ChatSessionManager.activate(aid);

        // Refreshes gold on return, for example after the store link opened another screen.
        if (beansCountText != null) {
            beansCountText.setText(String.valueOf(UserManager.getManager().getGold()));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An open call-type sheet is dismissed, the presenter released and the shared voice player
        // freed.
        if (callTypeDialog != null && callTypeDialog.isShowing()) {
            callTypeDialog.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        VoicePlayer.getInstance().release();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Both volume keys adjust the music stream with on-screen UI and a sound, and are
            // consumed so the default handling never sees them.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                return true; // consume
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //****** Picture and video



    public final void sendImageMessage() {


        // A missing, empty or directory photoFile is ignored without any message.
        if (photoFile == null || !photoFile.exists() || photoFile.length() <= 0
                || photoFile.isDirectory()) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        String msgInfo = photoFile.getAbsolutePath();
        // The row is inserted before the upload starts; ImageUploadTransferListener gets the same
        // timestamp to update it.
        addMessageWithEmptyTemp(msgInfo, uid, MessageType.MessageContentType.IMAGE.getMsgContentType(), timestamp, "");
        TransferObserver transferObserver = S3Uploader.uploadChatPicture(photoFile);
        transferObserver.setTransferListener(new ImageUploadTransferListener(this, transferObserver, timestamp));
    }



    /**
     * Prepare the temporary file to picture capture.
     */
    public final void prepareTempPhotoFile() {
        // Each call creates a new name: the MD5 of the current milliseconds plus ".jpg", under
        // JasminLove on external storage, creating the folder when missing.
        photoFile = new File(Environment.getExternalStorageDirectory(), "/JasminLove/" + Md5Utils.md5String(System.currentTimeMillis() + "") + ".jpg");
        if (!photoFile.getParentFile().exists()) {
            photoFile.getParentFile().mkdirs();
        }
    }

    public final void analyseImageSource() {
        // Choice 0 asks for the camera permission with ChatStoragePermissionCallback; any other
        // choice asks for storage with ChatImagePickPermissionCallback.
        String[] menu = getResources().getStringArray(2130903064);

        DialogFactory.showSingleChoiceDialog(this, menu, (DialogFactory.ItemSelectListener) selectIndex -> {
            if (selectIndex == 0) {
                PermissionUtils.requestPermissions(ChatActivity.this, new ChatStoragePermissionCallback(ChatActivity.this), new String[][] {Permission.CAMERA});
            } else {
                PermissionUtils.requestPermissions(ChatActivity.this, new ChatImagePickPermissionCallback(ChatActivity.this), new String[][] {Permission.STORAGE});
            }

        });
    }

    public final void requestVideoPermission() {
        PermissionUtils.requestPermissions(this, new VideoPermissionListener(this), new String[][] {Permission.STORAGE});
    }

    public final void takePicture() {
        // photoFile must already be set by prepareTempPhotoFile; the camera writes to its Uri and
        // the result returns to onActivityResult as request 1.
        Uri uri = PermissionUtils.getUriForFile(photoFile);
        d.j.a.Logger.C("takePicture ==>" + uri);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(takePictureIntent, 1);
    }

    public final void handleHistoryClick(ChatHistoryResponse.HistoryList model, final View view) {
        int id = view.getId();
        switch (id) {
            case 2131296733:
                // For this view the popup's first choice deletes the message.
                popupWindow = DialogFactory.showPopupChoiceMenu(view, getResources().getStringArray(2130903055), selectIndex -> {
                    if (selectIndex == 0) {
                        deleteHistoryItem(model);
                    }
                });

                break;
            case 2131297331:
            case 2131297334:
                // Text rows get a menu whose first choice copies and second deletes; other types
                // get the same menu as images, where both choices delete.
                popupWindow = DialogFactory.showPopupChoiceMenu(view, getResources().getStringArray(
                        model.msgType == MessageType.MessageContentType.TEXT.getMsgContentType() ? 2130903043 : 2130903055),
                        selectIndex -> {

                            switch (selectIndex) {
                                case 0:
                                    if (model.msgType == MessageType.MessageContentType.TEXT.getMsgContentType()) {

                                        //Copy text.
                                        ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        myClipboard.setText(model.msg);
                                    } else {
                                        deleteHistoryItem(model);
                                    }
                                    break;
                                case 1:
                                    deleteHistoryItem(model);
                                    break;

                            }
                        });
                break;
        }
    }

    public final void deleteHistoryItem(ChatHistoryResponse.HistoryList model) {
        // The mid goes to the presenter and the row is removed at once, without waiting for a
        // reply.
        mPresenter.sendPlainText(model.mid);
        adapter.getData().remove(model);
        adapter.notifyDataSetChanged();
    }

    public void onHistoryItemClick(ChatHistoryResponse.HistoryList model, View view) {
        // One id opens the sender's profile; another sets the row to status 2 and sends it again
        // by type; another opens a gift dialog for other users' rows; the image opens full screen;
        // and one opens the premium page.
        switch (view.getId()) {
            case 2131296732:
                openProfile(model.fromUid);
                AnalyticsManager.getInstance().onEvent("chat_item_head_click");
                break;
            case 2131296663:
                model.msgstatus = 2;
                adapter.notifyDataSetChanged();
                // Text is sent again with its original timestamp, so later status updates find the
                // same row.
                if (model.msgType == MessageType.MessageContentType.TEXT.getMsgContentType()) {
                    SendTextBean bean = new SendTextBean();
                    bean.msgBody = model.msg;
                    bean.aid = aid;
                    bean.msgType = MessageType.MessageContentType.TEXT.getMsgContentType();
                    bean.timestamp = model.timestamp;
                    mPresenter.sendText(bean);
                } else if (model.msgType == MessageType.MessageContentType.VOICE.getMsgContentType()) {
                    // A voice row with a non-empty tempMsg is sent again as a VOICE message with
                    // its duration; otherwise the file at model.msg is uploaded again.
                    if (!TextUtils.isEmpty(model.tempMsg)) {
                        SendTextBean bean = new SendTextBean();
                        bean.msgBody = model.msg;
                        bean.aid = aid;
                        bean.timestamp = model.timestamp;
                        bean.msgType = MessageType.MessageContentType.VOICE.getMsgContentType();
                        bean.msgInfo = new VoiceMsgInfo(model.info.time);
                        mPresenter.sendText(bean);
                    } else {
                        d.j.a.Logger.e(TAG, "pushVoice.");
                        uploadVoice(model.msg, model.timestamp, model.info.time);

                    }
                } else if (model.msgType == MessageType.MessageContentType.VIDEO.getMsgContentType()) {
                    // Video rows call sendAt again with the stored path and timestamp.
                    mPresenter.sendAt(model.msg, model.timestamp);
                }
                break;
            case 2131296662:
                // Gift dialogs only open for rows the current user did not send.
                if (!TextUtils.equals(UserManager.getManager().getUserId(), model.fromUid)) {
                    DialogFactory.showChatHeadDialog(this, model, userInfo);
                    AnalyticsManager.getInstance().onEvent("chat_item_gift_click");
                }
                break;
            case 2131296733:
                // Start the new activity through animation
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putExtra("URL", model.msg);
                // The photo screen scales up from the centre of the tapped view.
                ActivityOptionsCompat options =
                        ActivityOptionsCompat.makeScaleUpAnimation(view,
                                view.getWidth() / 2,
                                view.getHeight() / 2,
                                0, 0);
                startActivity(intent, options.toBundle());
                break;
            case 2131297336:
                PremiumMemberActivity.startActivity(this, "textchat");
                break;
            default:
                break;
        }
    }

    public GiftSystemBean getGiftAt(int position) {
        // Returns null when the list is missing or the position is at or past its end.
        if (giftList == null || position >= giftList.size()) return null;
        return giftList.get(position);
    }

    public void playGiftAnimation(boolean isSelf, ReceiveGiftPushModel pushModel) {
        if (pushModel == null) {
            return;
        }
        // A cached gift uses its own images from CachePaths; otherwise the default paths are used,
        // and the same choice applies to the digit images.
        boolean isCached = CachePaths.isGiftCached(pushModel.giftid);
        // The sender avatar shows the current user for own gifts and the push's head URL
        // otherwise.
        if (isSelf) {
            ImageLoaderProxy loaderProxy = ImageLoaderProxy.getInstance();
            ImageRequest.Builder builder = new ImageRequest.Builder();
            builder.centerCrop();
            builder.placeholder(UserManager.getHeaderRes(UserManager.getManager().getUserId(), UserManager.getManager().getGender()));

            builder.into(senderHeadView);
            builder.setUrl(UserManager.getManager().getHeadUrl());
            loaderProxy.load(this, builder.build());
        } else {
            ImageLoaderProxy loaderProxy = ImageLoaderProxy.getInstance();
            ImageRequest.Builder builder = new ImageRequest.Builder();
            builder.centerCrop();
            builder.placeholder(UserManager.getHeaderRes(aid, userInfo == null ? 0 : userInfo.gender));

            builder.into(senderHeadView);
            builder.setUrl(pushModel.head);
            loaderProxy.load(this, builder.build());
        }

        ImageLoaderProxy proxy = ImageLoaderProxy.getInstance();
        ImageRequest.Builder giftIconBuilder = new ImageRequest.Builder();
        giftIconBuilder.centerCrop();
        giftIconBuilder.placeholder(2131231096);
        giftIconBuilder.into(giftIcon);
        giftIconBuilder.setUrl(pushModel.gicon);
        // The gift icon skips the memory cache and uses disk strategy 1.
        giftIconBuilder.skipMemoryCache(true);
        giftIconBuilder.setDiskCacheStrategy(1);
        proxy.load(this, giftIconBuilder.build());

        ImageLoaderProxy gifProxy = ImageLoaderProxy.getInstance();
        ImageRequest.Builder gifBuilder = new ImageRequest.Builder();
        // The combo image loads as a bitmap into GiftImageTarget, with the cache flags following
        // isCached.
        gifBuilder.setUrl(isCached ? CachePaths.getGiftImagePath(pushModel.giftid, 10) : CachePaths.getDefaultImagePath(10));
        gifBuilder.asBitmap();
        gifBuilder.skipMemoryCache(isCached);
        gifBuilder.setDiskCacheStrategy(isCached ? 1 : 3);
        gifBuilder.thumbnail(new GiftImageTarget(this));
        gifProxy.load(this, gifBuilder.build());

        showUnreadCount(pushModel.number, pushModel.giftid, isCached);

        // When the current user sent the gift the label shows the receiver's name; otherwise it
        // shows the sender's.
        giftTypeLabel.setText(TextUtils.equals(pushModel.sendId, UserManager.getManager().getUserId()) ? 2131755683 : 2131755682);
        nameText.setText(TextUtils.equals(pushModel.sendId, UserManager.getManager().getUserId()) ? pushModel.receiveName : pushModel.sendName);

        AnimatorSet animatorSet = new AnimatorSet();

        // Both scale animators grow comboLayout from 1.0 to 1.8 in 150 ms steps and take number −
        // 1 as their count argument, or 0 when number is 1; a push of 5 passes 4.
        Animator animator1 = AnimatorUtils.createRepeatAnimator(comboLayout, "scaleX", 150L, pushModel.number == 1 ? 0 : (pushModel.number - 1), new float[] {1.0F, 1.8F});
        animator1.addListener(new GiftPulseListener(this, pushModel, isCached));
        Animator animator2 = AnimatorUtils.createRepeatAnimator(comboLayout, "scaleY", 150L, pushModel.number == 1 ? 0 : (pushModel.number - 1), new float[] {1.0F, 1.8F});
        animator2.addListener(new GiftScaleListener(this));
        animatorSet.addListener(new GiftFadeListener(this, pushModel));

        // The container slides in from one container width to the left, or to the right when
        // DeviceUtils.isArabic() is true.
        Animator slideIn = AnimatorUtils.createTranslationX(giftAnimContainer, 1000L,
                new float[] {DeviceUtils.isArabic() ? giftAnimContainer.getMeasuredWidth() : -giftAnimContainer.getMeasuredWidth(), 0.0F});
        Animator slideOut = AnimatorUtils.createTranslationXWithDelay(giftAnimContainer, 300L, 1200L, 0.0F,
                DeviceUtils.isArabic() ? -DimenUtils.getScreenWidth() : DimenUtils.getScreenWidth());

        Animator fadeAnimator = AnimatorUtils.createAlpha(giftAnimContainer, 300L, 1200L, new float[] {1.0F, 0.0F});
        Animator comboOut = AnimatorUtils.createTranslationXWithDelay(giftAnimContainer, 200L, 1000L, 0.0F, DeviceUtils.isArabic() ? senderHeadView.getMeasuredWidth() : -senderHeadView.getMeasuredWidth());

        // Slide-in runs first, then the two scale animators together; slide-out, fade and the
        // final shift each start after the scales.
        animatorSet.play(animator1).with(animator2).after(slideIn)
                .before(slideOut)
                .before(fadeAnimator)
                .before(comboOut);
        animatorSet.start();

    }

    /**
     * Queues an animation file and plays it when no animation is showing.
     */
    public final void enqueueGiftAnimation(File file) {
        // The file is always queued; it only starts at once when the animation view is not already
        // visible.
        pendingFiles.add(file);
        if (giftAnimView.getVisibility() != View.VISIBLE) {
            playGiftAnimationFile(file);
        }
    }

    public final void playGiftAnimationFile(File file) {
        // Nothing plays after destruction, for a null or missing file, or while another animation
        // is visible, so animations never overlap.
        if (!isDestroyed() && file != null && file.exists()) {
            if (giftAnimView.getVisibility() == View.VISIBLE) {
                return;
            }
            // Clearing the image first stops the previous animation before the new file loads with
            // a loop count of 1.
            giftAnimView.setImageResource(0);
            giftAnimView.setLoopCount(1);
            giftAnimView.setImageURI(Uri.fromFile(file));
            giftAnimView.setOnFinishedListener(new ChatAnimationFinishListener(this));
            giftAnimView.setVisibility(View.VISIBLE);
        }
    }

    public final void showUnreadCount(int count, int giftid, boolean isCached) {

        // Zero or negative counts leave the digit views unchanged.
        if (count <= 0) {
            return;
        }
        // The count is split into three decimal digits, so the thousands are dropped: 1234 shows
        // 2, 3 and 4.
        int bottom = count % 10;
        int middle = (count / 10) % 10;
        int top = (count / 100) % 10;
        // The hundreds view shows from 100 and the tens view from 10; the ones view's visibility
        // is never changed here.
        hundredsDigit.setVisibility(count > 99 ? View.VISIBLE : View.GONE);
        tensDigit.setVisibility(count > 9 ? View.VISIBLE : View.GONE);
        if (top != 0) {
            loadDigitImage(isCached, giftid, top, hundredsDigit);
        }
        // The tens digit is also loaded when it is 0 under a non-zero hundreds digit, and the ones
        // digit when it is 0 under any shown higher digit. For example, 105 loads 1, 0 and 5, and
        // 37 loads 3 and 7 with the hundreds view gone.
        if (middle != 0 || ((top != 0) && (middle == 0))) {
            loadDigitImage(isCached, giftid, middle, tensDigit);
        }
        if (bottom != 0 || count > 9) {
            loadDigitImage(isCached, giftid, bottom, onesDigit);

        }
    }

    public final void loadDigitImage(boolean isCached, int giftId, int number, ImageView imageView) {
        // Skips image loads once the activity is destroyed.
        if (isDestroyed()) {
            return;
        }
        ImageLoaderProxy gifProxy = ImageLoaderProxy.getInstance();
        ImageRequest.Builder gifBuilder = new ImageRequest.Builder();
        gifBuilder.setUrl(isCached ? CachePaths.getGiftImagePath(giftId, number) : CachePaths.getDefaultImagePath(number));
        gifBuilder.asBitmap();
        gifBuilder.skipMemoryCache(isCached);
        gifBuilder.setDiskCacheStrategy(isCached ? 1 : 3);
        gifBuilder.thumbnail(new ChatImageTarget(this, imageView));
        gifProxy.load(this, gifBuilder.build());
    }

    /**
     * Adds a message to the list.
     */
    public final void addMessageWithEmptyTemp(String msg, String fromId, int msgType, long time, String msgInfo) {
        addMessage(msg, fromId, msgType, time, "", msgInfo);
    }

    public final void addMessage(String msg, String fromId, int msgType, long time, String len, String msgInfo) {
        // A row whose time equals the second-to-last row's timestamp is dropped: with rows at 500
        // and 600, time 500 is skipped while 600 is added.
        if (mData.size() > 1 && (mData.get(mData.size() - 2).timestamp == (time))) {
            return;
        }

        ChatHistoryResponse.HistoryList item = new ChatHistoryResponse.HistoryList();
        item.msgType = msgType;
        item.msg = msg;
        // Times are in seconds, and a row gets stime only when at least 180 seconds passed since
        // the last stamped row; that time is saved per peer.
        long currentTime = System.currentTimeMillis() / 1000;
        if (currentTime - lastMsgTime >= 180L) {
            item.stime = currentTime;
            lastMsgTime = currentTime;
            PrefsUtils.putLong2(this, "lastMsgTime" + aid, lastMsgTime);
        }
        item.fromUid = fromId;
        // New rows start at status 2, and mid holds the msgInfo argument until a status update
        // replaces it.
        item.msgstatus = 2;
        item.mid = msgInfo;
        item.timestamp = time;
        if (msgType == MessageType.MessageContentType.VOICE.getMsgContentType()) {
            item.info = new VoiceMsgInfo(len);
        }

        adapter.addData(item);
        // After scrolling to the new last row, the row before it is rebound as well.
        int len2 = chatList.getAdapter().getItemCount() - 1;
        chatList.scrollToPosition(len2);
        if ((len2 - 1) >= 0) {
            adapter.notifyItemChanged(len2 - 1);
        }

    }



    @Override
    public void setPresenter(ChatPresenter2 presenter) {
        this.mPresenter = presenter;
    }


    public void updateGoldsAndPages(List<GiftSystemBean> giftWraps, int golds) {
        // Redraws the gift pager and rebuilds the indicator for the new page count; golds are
        // saved under "golds" in preferences.
        mRecyclerView.notifyDataSetChanged();
        setupPageIndicator(mRecyclerView.getPageCount());

        PrefsUtils.putInt2("golds", golds);

    }

    public final void setupPageIndicator(int pageCount) {
        // One marker per page with the first active; the indicator hides only for exactly one
        // page.
        pageIndicator.reset(true);
        ArrayList<PageIndicator.Marker> markers = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            markers.add(new PageIndicator.Marker());
        }
        pageIndicator.setMarkers(markers, true, true);
        pageIndicator.setActiveMarker(0);
        pageIndicator.setVisibility(pageCount == 1 ? View.GONE : View.VISIBLE);
    }

    public void onGiftPush(boolean byMyself, ReceiveGiftPushModel pushModel) {
        playGiftAnimation(byMyself, pushModel);
    }

    public void addGiftToHistory(boolean byMyself, ReceiveGiftPushModel pushModel) {
        // Push timestamps are seconds and lastGiftTime milliseconds: after a gift at 1000 s,
        // lastGiftTime is 1,000,000, so another push at 1000 is dropped and one at 1001 is added.
        if ((pushModel.timestamp * 1000L) <= lastGiftTime) {
            return;
        }
        ChatHistoryResponse.HistoryList item = new ChatHistoryResponse.HistoryList();
        item.fromHead = pushModel.head;
        item.msgType = MessageType.MessageContentType.GIFT.getMsgContentType();
        // The gift fields are stored in a VoiceMsgInfo built from the timestamp string.
        item.info = new VoiceMsgInfo("" + pushModel.timestamp);
        item.info.fromUid = pushModel.sendId;
        item.fromHead = pushModel.head;
        item.fromUid = item.info.fromUid;
        item.fromName = pushModel.sendName;
        item.info.toUid = pushModel.receiveId;
        item.info.gicon = pushModel.gicon;
        item.info.gname = TextUtils.isEmpty(pushModel.giftShowName) ? pushModel.gname : pushModel.giftShowName; //show the gift name is giftShowName not gname.
        item.info.gid = pushModel.giftid;
        item.fromName = pushModel.sendName;
        item.timestamp = pushModel.timestamp;
        adapter.addData(item);
        chatList.scrollToPosition(mData.size() - 1);
        lastPosition = mData.size() - 1;
        lastGiftTime = pushModel.timestamp * 1000L;
        // The animation plays only after the row is added and lastGiftTime advanced.
        onGiftPush(byMyself, pushModel);

    }

    @Override
    public void onGiftListLoaded(GiftSystemResponse giftSystemResponse) {

        // Refilled in place so the grid's list instance stays current.
        if (giftList.size() > 0) {
            giftList.clear();
        }
        giftList.addAll(giftSystemResponse.list);
        updateGoldsAndPages(giftList, giftSystemResponse.gold);

    }

    @Override
    public void onGiftSent(ReceiveGiftPushModel pushModel) {
        d.j.a.Logger.d("Gift", "send gift success");
        // The push is filled with the current user as sender and this peer as receiver before it
        // is shown.
        pushModel.head = UserManager.getManager().getHeadUrl();
        pushModel.sendName = UserManager.getManager().getUserName();
        pushModel.receiveName = chatName;
        pushModel.receiveId = aid;
        pushModel.sendId = UserManager.getManager().getUserId();
        GiftSystemBean giftSystemBean = getGiftAt(selectedGiftIndex);
        //Send gift success.
        if (giftSystemBean.number > 0) {
            giftSystemBean.number = giftSystemBean.number - 1;
            mRecyclerView.setCurrentPage(giftPosition);

        } else {
            int golds = UserManager.getManager().getGold() + pushModel.beans;
            UserManager.getManager().setGold(golds);
            beansCountText.setText(String.valueOf(golds));
        }

        addGiftToHistory(true, pushModel);
    }


    /**
     * Adds the recorded voice message to the list and uploads it.
     *
     * @param text duration of the recording
     */
    public final void sendVoice(String text) {
        long timestamp = System.currentTimeMillis();
        FileUtils.getFileSize(voicePath);

        // The voice row stores the duration text in its VoiceMsgInfo.
        addMessage(voicePath, uid, MessageType.MessageContentType.VOICE.getMsgContentType(), timestamp, text, "");

        uploadVoice(voicePath, timestamp, text);
        AnalyticsManager.getInstance().onEvent("chat_voice_send_click");
    }

    public final void uploadVoice(String path, long timestamp, String length) {
        File file = new File(path);

        // Uploads under the default key plus "/talk" using the file's name; with no observer the
        // row is marked status 1 at once.
        TransferObserver observer = S3Uploader.upload(S3Uploader.getDefaultKey() + "/talk", file.getName(), file);
        if (observer == null) {
            updateMessageStatusByTime(timestamp, "", 1);
            return;
        }

        // The listener gets the path, timestamp and duration it needs to finish sending.
        observer.setTransferListener(new VoiceUploadTransferListener(this, observer, path, timestamp, length));
    }

    @Override
    public void onTranslate(ChatHistoryResponse.HistoryList item ) {
        if (mPresenter != null) {
            // The target is the user's mapped language code, or the device language when none
            // maps; "zh" gets the device country appended, so a zh_CN device gives "zh-CN".
            String locale = Locale.getDefault().getLanguage();
            String locale2 = Locale.getDefault().getCountry();
            String targetLanguageCode = RegionUtils.getCountryCode(UserManager.getManager().getLanguageCode());
            targetLanguageCode = TextUtils.isEmpty(targetLanguageCode) ? locale : targetLanguageCode;
            targetLanguageCode = TextUtils.equals("zh", targetLanguageCode) ? (targetLanguageCode + "-" + locale2) : targetLanguageCode;
            // The source is the peer's mapped language code, or "en" when user info is missing or
            // nothing maps.
            String sourceLanguageCode = userInfo != null ? RegionUtils.getCountryCode(userInfo.languageCode) : "";
            sourceLanguageCode = TextUtils.isEmpty(sourceLanguageCode) ? "en" : sourceLanguageCode;
            // Text that is empty after normalising gets an empty translation straight away,
            // without a request.
            if (TextUtils.isEmpty(StringUtils.normalizeText(item.msg))) {
                showTranslationResult(new TranslateTextResponse(item.mid, item.msg, ""));
            } else {
                // Voice rows are translated only once user info exists; text rows send only the
                // target language; other types do nothing.
                if (item.msgType == MessageType.MessageContentType.VOICE.getMsgContentType() && userInfo != null) {
                    MessageUtils.doNothing("sourceLanguage = " + sourceLanguageCode + " , targetLanguage = " + targetLanguageCode);
                    mPresenter.showAudioTranslation(new TranslateAudioBean(String.valueOf(item.mid), item.fromUid, sourceLanguageCode, targetLanguageCode, ""));
                } else if (item.msgType == MessageType.MessageContentType.TEXT.getMsgContentType()) {
                    mPresenter.showTextTranslation(new TranslateTextBean(String.valueOf(item.mid), item.fromUid, targetLanguageCode, ""));
                }
            }
        }

    }

    @Override
    public void showTranslationResult(TranslateTextResponse translateTextResponse) {
        if (adapter != null) {
            // Results go to the adapter with false, while showTip passes true with the tip as the
            // first field.
            adapter.onTranslateResult(false, translateTextResponse);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override public void showTip(String chatMessage) {

        if (adapter != null) {
            adapter.onTranslateResult(true, new TranslateTextResponse(chatMessage, "", ""));
        }
    }

    //******** Chat Tool Operations **********/
    // Runs only for a logged-in user; the login check is applied through the annotation.
    @ClickExcept(userDefine = 1)
    private void showChooseCallTypeDialog() {
        // The sheet is built from the peer's accept_talk and accept_voice flags and kept so
        // onDestroy can dismiss it.
        AnalyticsManager.getInstance().onEvent("call_type_dialog_show");
        callTypeDialog = DialogFactory.showCallTypeSheet(this, userInfo.accept_talk == 1, userInfo.accept_voice == 1,
                new CallStartListener(this), "chat");
    }

    /**
     * Update the status of message with specified time stamp.
     *
     * @param timeStamp identifies the message
     * @param mid       message id to store
     * @param msgStatus Status code of message sending and receiving
     */
    public final void updateMessageStatusByTime(long timeStamp, String mid, int msgStatus) {
        // Outgoing messages are found by the millisecond timestamp given when they were added, and
        // only the first match is changed. Status 2 is set while sending, 0 on success and 1 on
        // failure (HistoryList.MSG_STATUS_*).
        List<ChatHistoryResponse.HistoryList> data = adapter.getData();
        // The search is linear and the whole list is redrawn after the first match.
        for (ChatHistoryResponse.HistoryList e : data) {
            if (e.timestamp == timeStamp) {
                e.msgstatus = msgStatus;
                e.mid = mid;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public final void updateTempMessageByTime(long timeStamp, String tempMsg) {
        // Stores the uploaded value on the first matching row without redrawing the list.
        List<ChatHistoryResponse.HistoryList> data = adapter.getData();
        for (ChatHistoryResponse.HistoryList e : data) {
            if (e.timestamp == timeStamp) {
                e.tempMsg = tempMsg;
                break;
            }
        }

    }

    public final void requestPermission() {
        // Asks for the microphone permission; RationalePermissionListener handles the result.
        PermissionUtils.requestPermissions(this, new RationalePermissionListener(this), new String[][] {
                Permission.MICROPHONE });
    }
}
