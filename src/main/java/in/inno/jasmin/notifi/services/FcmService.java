/*
 * Receives Firebase Cloud Messaging callbacks. A received message is dropped unless the user has a
 * session. Otherwise its details are logged, it is passed to RankPresenter.dispatchMessage, and a
 * receive event is recorded. A refreshed token is saved under the "fcm_token" preference and
 * reported to analytics.
 */
package in.inno.jasmin.notifi.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import d.j.a.Logger;

import app.core.common.presenter.RankPresenter;
import app.util.PrefsUtils;
import app.account.UserManager;
import app.analytics.AnalyticsManager;

/**
 * FCM 消息接收服务
 */
public class FcmService extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Logger.debug("onMessageReceived");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Logger.debug("onMessageReceived");
        if (remoteMessage == null) {
            return;
        }

        // Messages that arrive while logged out are neither dispatched nor counted in analytics.
        if (!UserManager.getManager().hasSession()) {
            // 没有登陆，忽略消息
            return;
        }

        Logger.debug("From: " + remoteMessage.getFrom() + "\nTo: " + remoteMessage.getTo() +
                "\nMessageId: " + remoteMessage.getMessageId() + "\nMessageype: " + remoteMessage.getMessageType() +
                "\nData: " + remoteMessage.getData().toString());

        // getNotification returns null for data-only messages, so the notification fields are
        // logged only when present.
        if (remoteMessage.getNotification() != null) {
            Logger.debug("Icon : " + remoteMessage.getNotification().getIcon() + "\nTitle: " + remoteMessage.getNotification().getTitle() +
                    "\nBody : " + remoteMessage.getNotification().getBody());
        }
        // 派消息
        RankPresenter.dispatchMessage(this, remoteMessage);
        //统计收到消息
        AnalyticsManager.getInstance().onEvent("fcm_receive_push");
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        Logger.debug("onMessageReceived");
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Logger.info("refreshToken :" + s);
        // Each new token overwrites the one stored before, so later reads get the latest token.
        PrefsUtils.putString("fcm_token", s);

        //统计FCM Token获取成功
        AnalyticsManager.getInstance().onEvent("get_fcm_token_success");
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }
}
