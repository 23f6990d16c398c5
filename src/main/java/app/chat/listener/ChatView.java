/*
 * Declares the callbacks a chat presenter uses to push results into the screen: history pages with
 * a refresh flag, user info, translation results, sent or failed text, countdowns, errors, tips
 * and hiding the loading state. It is tied to ChatPresenter2 through BaseView.
 */
package app.chat.listener;

import app.mvp.base.BaseView;

import in.inno.jasmin.model.SendTextBean;
import in.inno.jasmin.model.response.ChatHistoryResponse;
import in.inno.jasmin.model.response.TranslateTextResponse;
import in.inno.jasmin.model.response.UserInfoResponse;

public interface ChatView extends BaseView<ChatPresenter2> {

    void showChatHistory(boolean isRefresh, ChatHistoryResponse response);

    void showUserInfo(UserInfoResponse response);

    void showTranslationResult(TranslateTextResponse response);

    void onTextSent(SendTextBean bean);

    void onTextSendFailed(SendTextBean bean);

    void onMessageSent(String str1, long remaining);

    void onCountdown(long countdown);

    void onError(int picId, String date);

    void showTip(String msg);

    void hideLoading();

}
