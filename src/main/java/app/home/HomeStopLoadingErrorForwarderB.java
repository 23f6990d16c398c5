/*
 * Error consumer for home page requests. It hides the loading indicator before passing the status
 * and error message to the view's onError, so the indicator does not stay up after a failure.
 */
package app.home;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.home.HomePagePresenter;

    public class HomeStopLoadingErrorForwarderB extends ApiErrorConsumer
    {
        public final HomePagePresenter homePagePresenter;

        public HomeStopLoadingErrorForwarderB(HomePagePresenter homePagePresenter)
        {
            this.homePagePresenter = homePagePresenter;
        }

        @Override
        public void onError(int status, String errorMessage)
        {
            homePagePresenter.getView().hideLoading();
            homePagePresenter.getView().onError(status, errorMessage);
        }
    }
