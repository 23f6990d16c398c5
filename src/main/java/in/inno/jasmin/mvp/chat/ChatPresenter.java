/*
 * Presenter for a chat screen. It turns view requests into network calls and S3 video uploads, and
 * hands each result to a callback object built with this presenter. Every network subscription is
 * passed to BasePresenter's removeDisposable. Video uploads are the only path that keeps state
 * here: each upload observer is stored so that onDestroy can cancel it and detach its listener.
 */
package in.inno.jasmin.mvp.chat;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;

import app.annotation.ClickExcept;
import app.network2.MessageApi;
import app.network2.UserApi;
import app.network2.VChatApi;
import app.net.api.impl.ChatApiImpl;
import app.net.api.impl.MessageApiImpl;
import app.net.api.impl.UserApiImpl;
import app.network.json.JsonUtils;
import app.mvp.base.BasePresenter;
import app.chat.listener.ChatErrorCallback;
import app.chat.listener.ChatHistoryCallback;
import app.chat.listener.ChatLoadErrorCallback;
import app.chat.listener.ChatPresenter2;
import app.chat.listener.ChatView;
import app.chat.listener.ChatViewRefreshCallback;
import app.chat.listener.SendTextErrorCallback;
import app.chat.listener.SendTextSuccessCallback;
import app.chat.listener.SimpleChatErrorCallback;
import app.chat.listener.TranslateAudioErrorCallback;
import app.chat.listener.TranslateTextErrorCallback;
import app.chat.listener.UserInfoCallback;
import app.chat.listener.VideoUploadTransferListener;
import app.util.S3Uploader;

import d.j.a.Logger;

import in.inno.jasmin.model.SendTextBean;
import in.inno.jasmin.model.response.TranslateAudioBean;
import in.inno.jasmin.model.response.TranslateTextBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatPresenter extends BasePresenter<ChatView> implements ChatPresenter2 {

    /**
     * Filled only by sendAt and read only by onDestroy; nothing in this class removes entries, so
     * onDestroy walks every observer added since construction.
     */
    public List<TransferObserver> mObservers = new ArrayList<>();
    public MessageApi mApi = new MessageApiImpl();
    public UserApi userApi = new UserApiImpl();
    public VChatApi vChatApi = new ChatApiImpl();

    /**
     * Registers this presenter with the view, so the view can forward user actions here.
     */
    public ChatPresenter(ChatView view) {
        super(view);
        getView().setPresenter(this);
    }

    @Override
    public void sendAt(String videoUrl, long duration) {
        // Starts uploading the file at the given path. When S3Uploader returns null, nothing is
        // tracked and no listener is attached.
        TransferObserver uploadObserver = S3Uploader.uploadVideo(new File(videoUrl));
        if (uploadObserver != null) {
            mObservers.add(uploadObserver);
            // The listener gets this presenter, the observer and the duration, so the upload's
            // progress and end can be reported together with the clip length.
            uploadObserver.setTransferListener(new VideoUploadTransferListener(this, uploadObserver, duration));
        }
    }


    @Override
    @ClickExcept
    public void fetchUserInfo(String aid) {
        removeDisposable(userApi.fetchUserInfo(aid).subscribe(new UserInfoCallback(this), new ChatErrorCallback(this)));
    }

    /**
     * 获取会话历史列表（之后分页加载）
     *
     * @param page      分页网络请求页码
     * @param aid       朋友的AID
     * @param isRefresh 是否是下拉刷新
     */
    @Override
    @ClickExcept
    public void getChatHistoryList(int page, String aid, boolean isRefresh) {
        // isRefresh is not sent to the server; only ChatHistoryCallback receives it, so the same
        // page request serves both pull-to-refresh and loading further pages.
        removeDisposable(mApi.fetchChatHistory(page, aid)
                .subscribe(new ChatHistoryCallback(this, isRefresh), new SimpleChatErrorCallback(this)));
    }

    @Override
    public void onDestroy() {
        // Each observer is cancelled by id and then has its listener cleared, so a transfer that
        // still reports progress cannot call back into a destroyed presenter.
        super.onDestroy();
        // 取消尚在上传的视频
        for (TransferObserver observer : mObservers) {
            S3Uploader.cancel(observer.getId());
            observer.cleanTransferListener();
        }
    }


    @Override
    public void sendPlainText(final String msgId) {
        // Only msgId is sent, and it goes to markChatRead. On success ChatViewRefreshCallback gets
        // this presenter, and errors go to ChatLoadErrorCallback.
        removeDisposable(mApi.markChatRead(msgId)
                .subscribe(new ChatViewRefreshCallback(this), new ChatLoadErrorCallback(this)));
    }

    /**
     * 发送消息到好友
     */
    @Override
    public void sendText(SendTextBean sendTextBean) {
        // The bean is logged as JSON before the request. Both the success and error callbacks hold
        // the same bean, so either one can refer to the message that was sent.
        Logger.logJson("SendMsg-POST", JsonUtils.toJson(sendTextBean));
        removeDisposable(mApi.sendMessage(sendTextBean)
                .subscribe(new SendTextSuccessCallback(this, sendTextBean),
                        new SendTextErrorCallback(this, sendTextBean)));
    }

    /**
     * 文本消息转换
     */
    @Override
    public void showTextTranslation(TranslateTextBean translateTextBean) {
        // A successful translation goes straight to the view. The error callback keeps the request
        // bean.
        removeDisposable(userApi.translateText(translateTextBean)
                .subscribe(
                        translateTextResponse -> getView().showTranslationResult(translateTextResponse),
                        new TranslateTextErrorCallback(this, translateTextBean)));
    }

    /**
     * 语音消息转换
     */
    @Override
    public void showAudioTranslation(TranslateAudioBean translateAudioBean) {
        // Mirrors showTextTranslation for audio, and the view receives the result through the same
        // showTranslationResult method.
        removeDisposable(userApi.translateAudio(translateAudioBean)
                .subscribe(
                        translateAudioResponse -> getView().showTranslationResult(translateAudioResponse),
                        new TranslateAudioErrorCallback(this, translateAudioBean)));

    }

}
