/*
 * Error consumer for home page requests. It hides the loading indicator and then forwards the
 * status and message to the view's onError, so a failed request does not leave the indicator
 * showing.
 */
package app.home;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.home.HomePagePresenter;

    public class HomeStopLoadingErrorForwarderC extends ApiErrorConsumer
    {
        public final HomePagePresenter homePagePresenter;

        public HomeStopLoadingErrorForwarderC(HomePagePresenter homePagePresenter)
        {
            this.homePagePresenter = homePagePresenter;
        }

        @Override
        public void onError(int status, String message)
        {
            homePagePresenter.getView().hideLoading();
            homePagePresenter.getView().onError(status,message);
        }
    }
