/*
 * Error consumer for home page requests. It hides the loading indicator and then hands the status
 * and message to the view's showError, rather than to onError as the other forwarders do.
 */
package app.home;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.home.HomePagePresenter;

    public class HomeStopLoadingErrorForwarderD extends ApiErrorConsumer
    {
        public final HomePagePresenter homePagePresenter;

        public HomeStopLoadingErrorForwarderD(HomePagePresenter homePagePresenter)
        {
            this.homePagePresenter = homePagePresenter;
        }

        @Override
        public void onError(int status, String message)
        {
            homePagePresenter.getView().hideLoading();
            homePagePresenter.getView().showError(status,message);
        }
    }
