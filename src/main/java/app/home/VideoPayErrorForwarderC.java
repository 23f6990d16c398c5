/*
 * Error consumer for video payment requests that hands every failure to the view's onError with
 * its status and message. Neither loading indicator is hidden.
 */
package app.home;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.home.VideoPayPresenter;

    public class VideoPayErrorForwarderC extends ApiErrorConsumer
    {
        public final VideoPayPresenter videoPayPresenter;

        public VideoPayErrorForwarderC(VideoPayPresenter videoPayPresenter)
        {
            this.videoPayPresenter = videoPayPresenter;
        }

        @Override
        public void onError(int status, String message)
        {
            videoPayPresenter.getView().onError(status, message);
        }
    }
