/*
 * Error consumer for home page requests whose failures are dropped. onError receives the status
 * and message and does nothing with them, so the view is left unchanged.
 */
package app.home;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.home.HomePagePresenter;

    public class HomeEmptyErrorHandlerB extends ApiErrorConsumer
    {
        public final HomePagePresenter homePagePresenter;

        public HomeEmptyErrorHandlerB(HomePagePresenter homePagePresenter)
        {
            this.homePagePresenter = homePagePresenter;
        }

        @Override
        public void onError(int status, String errorMessage)
        {
            // errors are ignored
        }
    }
