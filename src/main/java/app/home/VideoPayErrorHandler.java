/*
 * Error consumer for video payment requests. It always hides the loading indicator first and then
 * sends status 102 to the login prompt and every other status to onError.
 */
package app.home;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.home.VideoPayPresenter;

    public class VideoPayErrorHandler extends ApiErrorConsumer
    {
        public final VideoPayPresenter videoPayPresenter;

        public VideoPayErrorHandler(VideoPayPresenter videoPayPresenter)
        {
            this.videoPayPresenter = videoPayPresenter;
        }

        @Override
        public void onError(int status, String message)
        {
            videoPayPresenter.getView().hideLoading();
            // Only status 102 triggers onLoginRequired. All other statuses pass their status and
            // message to onError.
            if (status == 102)
            {
                videoPayPresenter.getView().onLoginRequired();
            }
            else
            {
                videoPayPresenter.getView().onError(status, message);
            }
        }
    }
