/*
 * Error consumer for home page requests that passes every failure's status and message unchanged
 * to the view's onError. It leaves any loading indicator as it is.
 */
package app.home;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.home.HomePagePresenter;

    public class HomeErrorForwarder extends ApiErrorConsumer
    {
        public final HomePagePresenter homePagePresenter;

        public HomeErrorForwarder(HomePagePresenter homePagePresenter)
        {
            this.homePagePresenter = homePagePresenter;
        }

        @Override
        public void onError(int status, String message)
        {
            homePagePresenter.getView().onError(status,message);
        }
    }
