/*
 * Screen contract for the video payment presenter: video info, two separate loading indicators, a
 * price, a login prompt, a refresh and errors.
 */
package app.home;

import app.mvp.base.LoadingView;

import in.inno.jasmin.model.response.VideoInfo;

public interface VideoPayView extends LoadingView<HomeView>
{
    void showVideoInfo(VideoInfo videoInfo);

    void showLoading2();
    void hideLoading2();
    void showPrice(int price);

    void onLoginRequired();
    void onRefresh();
    @Override
    void onError(int status, String msg);

}
