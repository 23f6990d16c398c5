/*
 * Callbacks a home-page presenter uses to push results into the screen: messages, unread and
 * online counts, remaining free quotas, gifts, video lists, user info, errors with an HTTP code,
 * load and refresh state, tab selection, follow results and a no-network state.
 */
package app.home;

import app.mvp.base.LoadingView;

import in.inno.jasmin.model.response.HomePageGiftResponse;
import in.inno.jasmin.model.response.UserInfoResponse;
import in.inno.jasmin.model.response.UserVideoListResponse;

public interface HomePageView extends LoadingView<VideoPlayView> {
    void showMessage(String msg);

    void showUnreadCount(int count);

    void updateOnlineCount(int count);

    void showRemainingTime(int freeLike, long freeCharCount, long freeChatTime);

    void showGifts(HomePageGiftResponse response);

    void showVideoList(boolean isRefresh,UserVideoListResponse response);

    void showUserInfo(UserInfoResponse response);

    void showError(int httpCode, String msg);

    void showLoadComplete();

    void onPageLoaded(int index);

    void hideLoading3();

    void finishRefresh();

    void showTab(int position);

    void onFollowSuccess();

    void onUnFollowSuccess();

    void showNoNetwork();
}
