/*
 * Runs one video or voice call from setup to teardown. The constructor reads the call settings
 * from chatMsg, picks the call engine by channel, registers with EventBus and starts a stream
 * checker that fires every 30 seconds. Engine callbacks set publishing and playing through the
 * static pass-throughs. Once both are true, startChatIfReady sends command 1 and starts a
 * one-second timer that drives the time display, the free-time countdowns and the heartbeats.
 * EventBus handlers filter incoming IM traffic by cid, peer uid and timestamp before they change
 * the balance, the remote video flag, chat or gifts. hangUp moves the view into a floating window
 * and sets zoomed, which makes onDestroy return at once; startPreview reopens the call activity.
 */
package app.videocall.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import d.j.a.Logger;
import com.yhao.floatwindow.FloatWindow;

import app.analytics.AnalyticsManager;
import app.account.UserManager;
import app.event.ActionEvent;
import app.event.CallEndEvent;
import app.event.GiftPushEvent;
import app.event.PlainEvent;
import app.event.ReasonEvent;
import app.event.TextMessageEvent;
import app.event.UpdateMoneyEvent;
import app.event.VideoChatCommandEvent;
import app.im.ImManager;
import app.mvp.base.BasePresenter;
import app.videocall.CallManagerHolder;
import app.network2.FollowApi;
import app.network2.UserApi;
import app.network2.VChatApi;
import app.net.api.impl.FollowApiImpl;
import app.net.api.impl.UserApiImpl;
import app.util.DimenUtils;
import app.util.MessageUtils;
import app.util.RxTimer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import in.inno.jasmin.core.App;
import in.inno.jasmin.imlib.msg.impl.RecvTextChatMessage;
import in.inno.jasmin.imlib.msg.impl.RecvUpdateCallingCardTime;
import in.inno.jasmin.imlib.msg.impl.RecvUpdateMoney;
import in.inno.jasmin.imlib.msg.impl.RecvVideoChatCommand;
import in.inno.jasmin.model.GroupMsgModel;
import in.inno.jasmin.model.ReceiveGiftPushModel;
import in.inno.jasmin.model.RoomMsgItem;
import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.model.response.TranslateTextBean;
import in.inno.jasmin.model.response.UserInfoResponse;
import in.inno.jasmin.mvp.video.call.agora.AgoraVideoChatActivity;
import in.inno.jasmin.mvp.video.call.zego.ZegoVideoChatActivity;
import in.inno.jasmin.widgets.VideoLiveView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Several accessors and toggles return or change a field other than the one their names suggest,
 * for example isMuted returns cameraOn and reconnect toggles the camera. Callers depend on the
 * field each one actually reads or writes.
 */
public class VideoChatPresenter extends BasePresenter<VideoCallView> implements VideoCallPresenter {

    private String mCid;
    private int mCallType = 0;
    private final VChatMsg chatMsg;
    private UserInfoResponse userInfo;
    private String peerUid;
    private UserApi dataApi = new UserApiImpl();
    private FollowApi followApi = new FollowApiImpl();
    private boolean cameraOn = true;
    private boolean remoteVideoOn = true;
    private boolean speakerOn = true;
    private boolean frontCam = true;
    private int golds;
    /**
     * Counts timer ticks since the chat started. It is increased once per tick after the display
     * update and the heartbeat check, and getState returns it.
     */
    private int elapsedSeconds = 0;

    private String headUrl;
    private String mName;
    private String mUid;
    private String receiveName;
    private boolean zoomed = false;
    private VChatApi mApi;
    private boolean publishing = false;
    private boolean playing = false;
    /**
     * Holds the timestamps of peer commands that were already handled, so a repeated command is
     * dropped. onDestroy sets it to null, and onReceiveCommand then ignores everything.
     */
    private Set<Long> handledTimestamps = new HashSet<>();
    private ZegoStreamInfo remoteStream;
    private boolean builtInSpeakerOn = true;
    private String playStreamId;
    private String publishStreamId;
    private int mSpeed;
    /**
     * Holds the remaining calling-card seconds. It counts down while chargeable is true and is set
     * to -1 once it reaches 0, so -1 means there is no card time left to count.
     */
    private int freeCardSeconds;
    private Disposable timerDisposable;
    private boolean chargeable;
    private int channel;
    private Disposable streamCheckDisposable;
    private final int leftMinutes;
    /**
     * Holds the number of SVIP free seconds. It is set only in startCallTimer, and only for a
     * level-2 VIP who is not female and is calling a gender-2 peer, or whose fromType is 2.
     */
    private int svipFreeTime;
    private boolean chatStarted = false;
    private List<RoomMsgItem> messages;
    private long lastChatTimestamp;
    /**
     * Both quality values start at -1 and are only passed along in stream-checker reports.
     */
    private int playQuality = -1;
    private int publishQuality = -1;
    private CallControl videoEngine;
    /**
     * Counts up from 0 toward svipFreeTime while the SVIP free period is shown. A value of -1
     * means that period is over or was skipped because card time was running.
     */
    private int svipFreeLeft;
    private long lastGiftTimestamp;
    private boolean callStarted = false;
    private boolean moneyUpdateEnabled = true;

    /**
     * Order matters here. The cid is stored in UserManager and the presenter is registered on
     * EventBus before the engine is created. setPresenter on the view comes after the engine
     * exists, and the stream checker starts last.
     */
    public VideoChatPresenter(VideoCallView view, VChatApi mApi, String mUid, String receiveName, String otherId, String name, final VChatMsg chatMsg, boolean useSpeaker) {
        super(view);
        this.builtInSpeakerOn = useSpeaker;
        this.mApi = mApi;
        this.mUid = mUid;
        this.mName = name;
        this.peerUid = otherId;
        this.receiveName = receiveName;
        this.chatMsg = chatMsg;
        this.mCid = chatMsg.cid;

        golds = UserManager.getManager().getGold();
        leftMinutes = chatMsg.leftMinutes;

        mSpeed = chatMsg.speed;
        mCallType = chatMsg.type;
        channel = chatMsg.channel;
        // Type 0 is a video call, which starts with the camera on and the front camera selected.
        // Any other type starts with both off.
        if (mCallType == 0) {
            cameraOn = true;
            frontCam = true;
        } else {
            cameraOn = false;
            frontCam = false;
        }

        UserManager.getManager().setCid(mCid);

        EventBus.getDefault().register(this);

        initVideoEngine();

        getView().setPresenter(this);

        startStreamChecker();
    }

    private void logFormatted(String format, Object... args) {
        AnalyticsManager.getInstance().logFormatted(format, args);
    }

    @Override
    public void pause() {
        // Toggles speakerOn and pushes the new value to the engine. isVideoEnabled reports the
        // same field.
        speakerOn = !speakerOn;
        videoEngine.enableSpeaker(speakerOn);
    }

    public boolean isCaller() {
        // With fromType 1, the local user is the caller exactly when isSelfCaller is set. With
        // fromType 2, the flag is inverted. Any other fromType counts as the caller.
        if (chatMsg.fromType == 1) {
            return chatMsg.isSelfCaller;
        } else if (chatMsg.fromType == 2) {
            return !chatMsg.isSelfCaller;
        }
        return true;
    }

    @Override
    public boolean isMuted() {
        return cameraOn;
    }

    @Override
    public int getState() {
        return elapsedSeconds;
    }

    @Override
    public List<RoomMsgItem> getMessages() {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        return messages;
    }

    @Override
    public void resume() {
        // Reuses cached peer info if there is any, otherwise fetches it. Then it replays the
        // balance and the remote-video state to whichever view is attached now, which may be a new
        // one after a zoom.
        if (userInfo != null) {
            getView().onUserInfo(userInfo);
        } else {
            fetchUserInfo();
        }
        getView().onBalanceLow("悬浮窗恢复金币", golds, mSpeed);
        getView().onPreviewChanged(remoteVideoOn);
    }

    @Override
    public boolean isSpeakerOn() {
        return chatStarted;
    }

    @Override
    public void sendCommand(int action) {
        ImManager.getInstance().sendVideoChatCommand(action, mCid, peerUid, -1);
    }

    @Override
    public void setVolume(int diamonds) {
        // Adds the argument to the local balance, so a negative value lowers it, and shows the
        // result.
        golds = golds + diamonds;
        getView().onBalanceLow("updateMoneyAfterSendGift", golds, mSpeed);
    }

    public final void destroy() {
        // Calls the base class onDestroy, not the override in this class, so the teardown in
        // onDestroy does not run again.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void hangUp() {
        Logger.info("VideoCall", "zoom out activity");

        // Returns at once if the call is already shown in the floating window, so a second tap
        // does not stack windows.
        if (zoomed) {
            return;
        }
        zoomed = true;
        // Reason 7 makes endCall only log and notify the old view. The call status, the timer and
        // the stream checker stay as they are, so the call keeps running while it floats.
        endCall(true, false, 7, "zoom");

        // Swaps in a view built on the application context, because the floating window outlives
        // the activity.
        changeView(new VideoCallViewImpl(App.getInstance()));

        getView().setPresenter(this);

        // Removes any existing floating window first. Errors from that step are swallowed so they
        // cannot block the build below.
        try {
            if (FloatWindow.get() != null) {
                FloatWindow.destroy();
            }
        } catch (Throwable e) {
        }

        FloatWindow.B floatBuilder = FloatWindow
                .with(App.getInstance())
                .setView(getView().getRootView());
        floatBuilder.setAlphaAt(
                0, 0.4f);
        floatBuilder.setAlphaWhenDocked(
                0, 0.6f);
        floatBuilder.setAlphaWhenMoving(
                0, 0.6f);
        floatBuilder.setY(DimenUtils.dp2px(16));
        // The margins are 16dp converted to pixels, the same offset used for setY above.
        floatBuilder.setMargin(3, DimenUtils.dp2px(16), DimenUtils.dp2px(16), DimenUtils.dp2px(16), DimenUtils.dp2px(16));
        floatBuilder.setAnimation(300, new AccelerateInterpolator());
        floatBuilder.setDraggable(true);
        floatBuilder.build();
    }

    @Override
    public String getHeadUrl() {
        return headUrl;
    }

    @Override
    public boolean isVideoEnabled() {
        return speakerOn;
    }

    @Override
    public boolean isConnected() {
        return builtInSpeakerOn;
    }

    private void startChatIfReady() {
        // Starts the chat only once both the local publish and the remote play are up, and only
        // once. chatStarted is set at the end of startVideoChat.
        if (publishing && playing && !chatStarted) {
            startVideoChat();
        }
    }

    private void logEvent(String event) {
        AnalyticsManager.getInstance().onEvent(event);
    }

    private void chargeCall() {
        // Both the success and error results go to handler objects that hold this presenter. The
        // subscription is tracked by addDisposable so the base presenter can clear it.
        Disposable callDisposable = dataApi.fetchEvaluateConfig(chatMsg.cid).subscribe(new EvaluateSuccessHandler(this), new EvaluateErrorHandler(this));
        addDisposable(callDisposable);
    }

    @Override
    public void fetchUserInfo() {
        Logger.debug("VideoChat", "fetch user info");
        Disposable userDisposable = dataApi.fetchUserInfo(peerUid).subscribe(userInfoResponse -> {
            // Caches the response for resume and startPlay and copies the peer's rid into chatMsg.
            // That rid then travels with chatMsg in the intent built by startPreview.
            userInfo = userInfoResponse;
            if (userInfo != null) {
                headUrl = userInfo.head;
            }
            Logger.debug("VideoChat", "fetch user success");
            chatMsg.rid = userInfoResponse.rid;
            getView().onUserInfo(userInfoResponse);
        }, new UserInfoErrorHandler(this));
        addDisposable(userDisposable);
    }

    private void initVideoEngine() {
        // Only channels 0 and 1 assign an engine, and every call below needs one.
        if (channel == 0) {
            videoEngine = ZegoManager.getInstance();
        } else if (channel == 1) {
            videoEngine = AgoraManager.getInstance();
        }
        videoEngine.setCallback(new ZegoRoomCallbackImpl(this));

        videoEngine.enableSpeaker(speakerOn);
        videoEngine.setFrontCam(frontCam);
        videoEngine.setBuiltInSpeakerOn(builtInSpeakerOn);
        // Only a video call (type 0) turns on engine video. The camera is then set to the state
        // chosen in the constructor.
        if (mCallType == 0) {
            videoEngine.enableVideo();
        }
        videoEngine.enableCamera(cameraOn);
    }

    @Override
    public int getChannel() {
        return channel;
    }

    @Override
    public String getCid() {
        return mCid;
    }

    public void startStreamChecker() {
        // Creates the checker only once. cancelStreamChecker resets the field to null so that a
        // later call here can create it again.
        if (streamCheckDisposable == null) {
            Logger.info("VideoChat", "registerStreamStatusCheckerDisposable");
            streamCheckDisposable = RxTimer.intervalSeconds(30, 30).subscribe(aLong -> {
                Logger.info("VideoChat",
                        "streamStatusChecker publishStreamStatus=" + publishing +
                                ",playStreamStatus=" + playing);
                if (!publishing || !playing) {
                    logFormatted("stream_status_error_%s_%s", publishing, playing);

                    // State 4 is reported whenever publishing is down, whatever the play state.
                    // State 8 is reported only when publishing is up but playing is not. The state
                    // goes to the peer as command 2 and to the view.
                    int streamState = 8;
                    if (!publishing) {
                        streamState = 4;
                    }
                    ImManager.getInstance().sendVideoChatCommand(2, mCid, peerUid, streamState);
                    getView().onStreamStateChanged(streamState, playQuality, publishQuality);
                }
            });
        }
        addDisposable(streamCheckDisposable);
    }

    public void startCallTimer() {
        getView().onBalanceLow("startCountVideoCallTime", golds, mSpeed);
        // The timer is built only while timerDisposable is null. cancelTimer removes the
        // subscription but keeps the reference, so this method will not build a second timer
        // afterward.
        if (timerDisposable == null) {
            if (chatMsg != null &&
                    chatMsg.type == 0 &&
                    !UserManager.getManager().isFemale()) {
                // Card time applies only to a video call for a user who is not female and who
                // either placed the call or has fromType 2. The call's own card time is used when
                // positive, otherwise the stored month-card time.
                if (chatMsg.isSelfCaller || chatMsg.fromType == 2) {
                    if (chatMsg.callingCardTime > 0) {
                        freeCardSeconds = chatMsg.callingCardTime;
                    } else {
                        freeCardSeconds = UserManager.getManager().getMonthCardTime();
                    }
                }
            }

            // A level-2 VIP who is not female and is calling a gender-2 peer, or whose fromType is
            // 2, is not charged. With chargeable false, freeCardSeconds does not count down.
            if (chatMsg != null &&
                    !UserManager.getManager().isFemale() &&
                    ((chatMsg.isSelfCaller && chatMsg.gender == 2) || chatMsg.fromType == 2) &&
                    UserManager.getManager().isVip() &&
                    UserManager.getManager().getVipLevel() == 2) {
                chargeable = false;
            } else {
                chargeable = true;
            }

            if (chatMsg != null &&
                    chatMsg.svipFreeTime > 0 &&
                    !UserManager.getManager().isFemale() &&
                    ((chatMsg.isSelfCaller && chatMsg.gender == 2) || chatMsg.fromType == 2) &&
                    UserManager.getManager().isVip() &&
                    UserManager.getManager().getVipLevel() == 2) {
                svipFreeTime = chatMsg.svipFreeTime;
            }

            // The interval ticks on an IO scheduler, but each tick is delivered on the main
            // thread. Field updates here therefore run on the same thread as the MAIN-mode event
            // handlers.
            timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // seconds to show: calling card time, SVIP free time, or time past the free time
                        int totalTime = freeCardSeconds;
                        // Card time takes priority and skips the SVIP period for good. For
                        // example, with freeCardSeconds 2 the ticks show 2 and then 1, after which
                        // the value becomes -1 and later ticks fall to the branches below.
                        if (freeCardSeconds > 0) {
                            svipFreeLeft = -1;
                        } else if (svipFreeTime > 0 && svipFreeLeft != -1) {
                            totalTime = svipFreeLeft;
                        } else {
                            // After the free periods, the displayed time is elapsed time minus the
                            // SVIP free seconds. With svipFreeTime 3, the ticks show 0, 1, 2 and
                            // 3, and the next tick shows elapsedSeconds 4 minus 3, which is 1.
                            totalTime = elapsedSeconds - svipFreeTime;
                            if (totalTime < 0) {
                                totalTime = 0;
                            }
                        }

                        int hr = 0;
                        int min = 0;
                        int sec = 0;
                        // A nonzero rate shows the time counted upward. For example, 3725 seconds
                        // gives min 62, sec 5 and hr 1, and min then becomes 2, so the display is
                        // 1:02:05.
                        if (mSpeed != 0) {
                            min = totalTime / 60;
                            sec = totalTime % 60;
                            hr = min / 60;
                            min = min - hr * 60;

                            // This local balance change runs only on whole-minute ticks and only
                            // while moneyUpdateEnabled is false.
                            if (sec == 0 && !moneyUpdateEnabled) {
                                if (isCaller()) {
                                    golds = golds - mSpeed;
                                    getView().onBalanceLow("用户定时扣费废弃", golds, mSpeed);
                                } else if (UserManager.getManager().isFemale()) {
                                    golds = (int) (golds + Math.floor(mSpeed * 0.3));
                                    getView().onBalanceLow("主播加钱废弃", golds, mSpeed);
                                }
                            }
                        } else if (isCaller()) {
                            // At a zero rate, the caller sees a countdown from leftMinutes. When
                            // it reaches zero the view hangs up and the method returns before the
                            // heartbeat and the elapsed counter. A non-caller at a zero rate sees
                            // 0:00:00.
                            totalTime = leftMinutes * 60 - totalTime;
                            if (totalTime <= 0) {
                                getView().onHangUp();
                                UserManager.getManager().setCallStatus(1);
                                return;
                            }
                            min = totalTime / 60;
                            sec = totalTime % 60;
                            hr = min / 60;
                            min = min - hr * 60;
                        }
                        getView().onStreamUpdated(hr, min, sec, svipFreeLeft == -1, freeCardSeconds > 0);
                        if (chargeable && freeCardSeconds != -1) {
                            freeCardSeconds--;
                        }
                        if (svipFreeLeft != -1 && svipFreeLeft < svipFreeTime) {
                            svipFreeLeft++;
                        } else {
                            svipFreeLeft = -1;
                        }
                        // The check runs before the increment, so the first tick (elapsed 0) sends
                        // a heartbeat and then every tenth tick does.
                        if (elapsedSeconds % 10 == 0) {
                            ImManager.getInstance().sendHeartBeat();
                        }
                        elapsedSeconds++;

                        if (freeCardSeconds == 0) {
                            freeCardSeconds = -1;
                        }
                    });
        }
        addDisposable(timerDisposable);
    }

    private void startVideoChat() {
        Logger.info("VideoChat", "startVideoChat");
        // Command 1 tells the peer the chat has started. Call status 4 is set before the view
        // refresh and the timer start.
        ImManager.getInstance().sendVideoChatCommand(1, mCid, peerUid, -1);
        UserManager.getManager().setCallStatus(4);
        getView().onRefresh();
        startCallTimer();
        chatStarted = true;
    }

    @Override
    public void stopPlay() {
        // Clears zoomed so that a later onDestroy performs the full teardown. Errors from removing
        // the window are swallowed.
        zoomed = false;
        try {
            FloatWindow.destroy();
        } catch (Throwable e) {
        }
    }

    private void cancelTimer() {
        if (timerDisposable != null) {
            removeDisposable(timerDisposable);
        }
    }

    @Override
    public boolean isPreviewing() {
        return remoteVideoOn;
    }

    @Override
    public boolean isLoggedIn() {
        return frontCam;
    }

    public void cancelStreamChecker() {
        if (streamCheckDisposable != null) {
            removeDisposable(streamCheckDisposable);
            streamCheckDisposable = null;
        }
    }

    @Override
    public void updateRoomInfo(String publishId, String playId) {
        publishStreamId = publishId;
        playStreamId = playId;
    }

    @Override
    public void reconnect() {
        // Only video calls (type 0) can toggle the camera. Voice calls ignore this.
        if (mCallType != 0) {
            return;
        }
        cameraOn = !cameraOn;
        videoEngine.enableCamera(cameraOn);
    }

    @Override
    public void startCall() {
        // For analytics only, channel 0 is tagged with the literal "zgeo:" and any other channel
        // with "agora". The event name also records video or voice.
        String type = channel == 0 ? "zgeo:" : "agora";
        AnalyticsManager.getInstance().onEvent("video_chat_login_room_" + type + "_" + (mCallType == 0 ? "video" : "voice"));

        Logger.info("VideoChat", "login room");
        // Joins the room named by the call id, using the local user's rid from UserManager.
        videoEngine.joinRoom(mCid, UserManager.getManager().getRid());
    }

    @Override
    public void onDestroy() {
        // While the call floats, the activity's destroy must not end it, so everything here is
        // skipped.
        if (zoomed) {
            return;
        }
        int mark = 0;
        // If the timer ticked at least once and the peer's gender is 2, an evaluate request is
        // sent. mark 1 then keeps destroy from being called at the end of this method, so the
        // EventBus subscription stays in place.
        if (getState() > 0) {
            if (userInfo != null && userInfo.gender == 2) {
                chargeCall();
                mark = 1;
            }
        }

        // Setting this to null makes onReceiveCommand drop every later command.
        if (handledTimestamps != null) {
            handledTimestamps.clear();
            handledTimestamps = null;
        }
        // Only channel 0 has publish, preview and play to stop here. The engine's room logout
        // follows for either channel.
        releaseEngine();
        videoEngine.logoutRoom();
        UserManager.getManager().clearCallingInfo();
        UserManager.getManager().setCallStatus(1);
        EventBus.getDefault().post(new PlainEvent());
        EventBus.getDefault().post(new ActionEvent());
        if (mark == 0) {
            destroy();//取消订阅,onDestroy()
        }
    }

    @Subscribe
    public void onEvent(UpdateMoneyEvent event) {
        // Only type 2 updates the balance. If the event lands in the first 6 seconds of a minute,
        // the current minute's cost is applied on top of it. For example, with mSpeed 60 at
        // elapsedSeconds 62, the caller loses 60 and a female user gains floor(18.0), which is 18.
        if (event.type == 2) {
            golds = event.golds;
            if (elapsedSeconds > 0 && elapsedSeconds % 60 < 6) {
                if (isCaller()) {
                    golds = golds - mSpeed;
                } else if (UserManager.getManager().isFemale()) {
                    golds = (int) (golds + Math.floor(mSpeed * 0.3));
                }
            }
            getView().onBalanceLow("充值加钱", golds, mSpeed);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCommand(VideoChatCommandEvent event) {
        // The timestamp is recorded only after the cid and the sender both match. A stray command
        // therefore never blocks a later real one with the same timestamp.
        if (event.data == null || handledTimestamps == null) {
            return;
        }
        if (handledTimestamps.contains(event.data.timestamp)) {
            return;
        }
        if (!TextUtils.equals(event.cid, mCid)) {
            return;
        }
        if (!TextUtils.equals(event.data.aid, peerUid)) {
            return;
        }
        handledTimestamps.add(event.data.timestamp);
        handleCommand(event.data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveUpdateCallingCardTime(RecvUpdateCallingCardTime data) {
        MessageUtils.doNothing("time=" + data.time + ",showTime=" + data.showTime + ",reason=" + data.reason);
        chargeable = true;
        // Card time that is already used up (-1) is never restored. Otherwise the local count is
        // resynced only when it is off by more than 5 seconds: for example, local 100 with
        // showTime 103 is kept, and showTime 90 replaces it. chargeable is set back to true in
        // every case.
        if (freeCardSeconds != -1 && Math.abs(freeCardSeconds - data.showTime) > 5) {
            freeCardSeconds = data.showTime;
        }
        UserManager.getManager().setUserMonthCardTime(data.time);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveUpdateMoney(RecvUpdateMoney data) {
        MessageUtils.doNothing("gold=" + data.gold + ",changeGold=" + data.changeGold + ",reason=" + data.reason);
        if (!moneyUpdateEnabled) {
            return;
        }
        // Only reason 1 updates the balance. The value is written both to UserManager and to the
        // local golds.
        if (data.reason == 1) {
            UserManager.getManager().setGold(data.gold);
            golds = data.gold;
            getView().onBalanceLow("IM扣费", golds, mSpeed);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopVideoChat(CallEndEvent event) {
        // Ignores end events for other calls and reasons 1 and 2. Any other reason ends the call
        // as not self-stopped, so no command 2 is sent back to the peer.
        if (!TextUtils.equals(event.cid, mCid)) {
            return;
        }
        if (event.reason == 2 || event.reason == 1) {
            return;
        }
        endCall(false, false, event.reason, "receive_" + event.reason);
    }

    @Override
    public void onEndCallResult(int reason) {
        Logger.info("VideoChat", "stopVideoChat reason=" + reason);
        // Reason 7 is the zoom path. It keeps the timer, the stream checker and the call status
        // running, but the view still gets onFirstFrame.
        if (reason != 7) {
            cancelTimer();
            EventBus.getDefault().post(new ReasonEvent(reason));
            cancelStreamChecker();
            UserManager.getManager().setCallStatus(1);
        }
        getView().onFirstFrame();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChatMessage(TextMessageEvent event) {
        RecvTextChatMessage msg = event.message;

        // Accepts only type-1 text from the peer that is strictly newer than the last shown
        // message. The timestamp moves forward only after all checks pass.
        if (msg.type != 1) {
            return;
        }
        if (msg.timestamp <= lastChatTimestamp) {
            return;
        }

        if (!TextUtils.equals(msg.aid, peerUid)) {
            return;
        }

        getView().addChatMessage(event.message);
        lastChatTimestamp = event.message.timestamp;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveGiftMessage(GiftPushEvent event) {
        // Shows only status-1 gifts sent by the peer that are newer than the last one shown. Each
        // gift is shown as not sent by the local user.
        if (event.status != 1) {
            return;
        }

        if (!TextUtils.equals(peerUid, event.model.sendId)) {
            return;
        }

        if (event.model.timestamp <= lastGiftTimestamp) {
            return;
        }
        getView().addGiftMessage(false, event.model);
        lastGiftTimestamp = event.model.timestamp;

        if (UserManager.getManager().isFemale()) {
            // Adds floor(beans × 0.3). beans = 10 gives 3, and beans = 7 gives floor(2.1) = 2.
            golds = (int) (golds + Math.floor(event.model.beans * 0.3));
            getView().onBalanceLow("主播收到礼物实时加钱", golds, mSpeed);
        }
    }

    @Override
    public void switchCamera() {
        if (mCallType != 0) {
            return;
        }
        frontCam = !frontCam;
        videoEngine.setFrontCam(frontCam);
    }

    @Override
    public void setRole(int money) {
        // Replaces the local balance with the given amount and shows it.
        this.golds = money;
        getView().onBalanceLow("拉取礼物接口预扣", money, mSpeed);
    }

    @Override
    public void unfollow() {
        Disposable unFollowDisposable = followApi.unFollow(peerUid).subscribe(aBoolean -> getView().onUnfollowed(), new UnFollowErrorHandler(this));
        addDisposable(unFollowDisposable);
    }

    @Override
    public void stopCall() {
        // Sends a follow request for the peer and reports success to the view through onFollowed.
        Disposable followDisposable = followApi.follow(peerUid).subscribe(aBoolean -> getView().onFollowed(), new FollowErrorHandler(this));
        addDisposable(followDisposable);
    }

    @Override
    public String getOtherUid() {
        return peerUid;
    }

    @Override
    public void setCameraEnabled(boolean enabled) {
        // Stores the built-in speaker flag, which isConnected returns, logs it and applies it to
        // the engine.
        builtInSpeakerOn = enabled;
        logEvent("enable_speaker_" + builtInSpeakerOn);
        this.videoEngine.setBuiltInSpeakerOn(builtInSpeakerOn);
    }

    @Override
    public void startPlay(VideoLiveView view) {
        // Channel 0 plays the remote stream that the engine callback stored through
        // setRemoteStream. Other channels use the peer's rid, so peer info must have been loaded
        // before this is called.
        if (channel == 0) {
            view.startPlaying(remoteStream);
        } else {
            view.setPlayingStream(userInfo.rid);
        }
    }

    @Override
    public void bindVideoView(VideoLiveView view) {
        if (channel == 0) {
            // Channel 0 publishes with the stream ids from updateRoomInfo. Other channels publish
            // with the local user's rid.
            view.startPublishing(publishStreamId, playStreamId);
        } else {
            view.setPublishStream(UserManager.getManager().getRid());
        }
    }

    @Override
    public void sendGift(ReceiveGiftPushModel model) {
        logEvent("send_text_room_msg");
        // Fills in the sender and receiver fields on the given model in place.
        model.head = headUrl;
        model.sendName = mName;
        model.receiveName = receiveName;
        model.receiveId = peerUid;
        model.sendId = mUid;
    }

    @Override
    public void endCall(boolean isSelfStop, boolean isAutoStop, int reason, String desc) {
        HashMap<String, String> param = new HashMap<>();
        param.put("cid", getCid());
        param.put("otherUid", getOtherUid());
        param.put("reason", reason + "");
        param.put("reasonDesc", desc);

        AnalyticsManager.getInstance().logEvent(
                (mCallType == 0 ? "video" : "voice") + "_chat_finish",
                param
        );
        Logger.info("VideoChat", "onUserHangup isSelfStop=" + isSelfStop + ", isAutoStop=" + isAutoStop + ", reason=" + reason + ",reasonDesc=" + desc);

        // Except on the zoom path, this resets the call status and sends command 2 with the reason
        // to the peer when the local user stopped the call. The view gets onCallEnd unless the
        // stop was automatic.
        if (reason != 7) {
            UserManager.getManager().setCallStatus(1);
            if (isSelfStop) {
                ImManager.getInstance().sendVideoChatCommand(2, mCid, peerUid, reason);
            }
            if (!isAutoStop) {
                getView().onCallEnd(reason);
            }
        }

        onEndCallResult(reason);
    }

    @Override
    public void startPreview(Context context, boolean stopPlay) {
        Logger.info("VideoCall", "zoom in activity");

        // Acts only while the call is floating. zoomed is cleared only when stopPlay is true.
        if (!zoomed) {
            return;
        }
        if (stopPlay) {
            stopPlay();
        }
        Intent intent = new Intent();
        if (channel == 0) {
            intent.setClass(context, ZegoVideoChatActivity.class);
        } else {
            intent.setClass(context, AgoraVideoChatActivity.class);
        }
        // NEW_TASK lets the activity start from a context that is not an activity. The extras
        // carry chatMsg and mark the start as a zoom-in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("info", chatMsg);
        intent.putExtra("isZoomIn", true);
        context.startActivity(intent);

        // Registers this presenter with CallManagerHolder so the reopened activity can reach the
        // running call.
        CallManagerHolder.setInstance(this);
    }

    @Override
    public void changeView(@NonNull VideoCallView view) {
        super.attachView(view);
    }

    @Override
    public void onTranslated(TranslateTextBean text) {
        Disposable disposable = dataApi.translateText(text).subscribe(response -> getView().onTranslated(response), new TranslateErrorHandler(this, text));
        addDisposable(disposable);
    }

    private void handleCommand(RecvVideoChatCommand command) {
        logEvent("receive_command_" + command);
        // Action 7 signals that the peer is ready, action 5 turns remote video off, action 4 turns
        // it back on and action 6 notifies a speaker change. The remote video flag is replayed by
        // resume. Other actions are only logged.
        if (command.action == 7) {
            getView().onReady();
        } else if (command.action == 5) {
            getView().onPreviewChanged(false);
            remoteVideoOn = false;
        } else if (command.action == 4) {
            getView().onPreviewChanged(true);
            remoteVideoOn = true;
        } else if (6 == command.action) {
            getView().onSpeakerChanged(true);
        }
    }

    @Override
    public void sendMessage(GroupMsgModel model) {
        logEvent("send_text_room_msg");
        // Sends the text with type 1, the same type receiveChatMessage accepts, and shows it on
        // the view as the local user's own message.
        ImManager.getInstance().sendTextMessage(model, 1);
        getView().addTextMessage(true, model.msgBody);
    }

    private void releaseEngine() {
        if (channel == 0) {
            ZegoManager.getInstance().stopPublishing();
            ZegoManager.getInstance().stopPreview();
            if (remoteStream != null) {
                ZegoManager.getInstance().stopPlayingStream(remoteStream.streamID);
            }
        }
    }

    /**
     * Static pass-throughs to fields and methods, for the engine callback (ZegoRoomCallbackImpl)
     * and the evaluate handler. The setters return the value they store.
     */
    public static boolean setPublishing(VideoChatPresenter presenter, boolean publishing) {
        presenter.publishing = publishing;
        return publishing;
    }

    public static boolean setPlaying(VideoChatPresenter presenter, boolean playing) {
        presenter.playing = playing;
        return playing;
    }

    public static ZegoStreamInfo setRemoteStream(VideoChatPresenter presenter, ZegoStreamInfo remoteStream) {
        presenter.remoteStream = remoteStream;
        return remoteStream;
    }

    /**
     * Lets the engine callback try to start the chat after it changes the publishing or playing
     * flags.
     */
    public static void startChatIfReady(VideoChatPresenter presenter) {
        presenter.startChatIfReady();
    }

    public static VChatMsg getChatMsg(VideoChatPresenter presenter) {
        return presenter.chatMsg;
    }

    public static UserInfoResponse getUserInfo(VideoChatPresenter presenter) {
        return presenter.userInfo;
    }

    public interface ZegoRoomCallback {

        void onLoginCompleted(int state, String roomId);

        void onRoomStateChanged(int state, String roomId, int reason);

        void onStreamsAdded(int state, ZegoStreamInfo[] steams);

        void onKickedOut(int i);

        void onReconnecting(int state, String roomId);

        void onDisconnect(int state, String roomId);

        void onError(int state);

        void onStreamUpdated(int type, ZegoStreamInfo[] streams, String roomId);

        void onUserOffline(int reason, int uid);
    }
}
