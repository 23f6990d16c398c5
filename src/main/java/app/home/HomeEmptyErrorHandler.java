/*
 * Error consumer for home page requests whose failures need no reaction. The status and message
 * reach onError and go no further, so the view is left as it was.
 */
package app.home;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.home.HomePagePresenter;

    public class HomeEmptyErrorHandler extends ApiErrorConsumer
    {
        public final HomePagePresenter homePagePresenter;

        public HomeEmptyErrorHandler(HomePagePresenter homePagePresenter)
        {
            this.homePagePresenter = homePagePresenter;
        }

        @Override
        public void onError(int status, String message)
        {
            // errors are ignored
        }
    }
