/*
 * Error consumer for home page requests that splits failures by status. It shows the no-network
 * view for one code and passes every other failure to the view's onError.
 */
package app.home;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.home.HomePagePresenter;

    public class HomeRequestErrorHandler extends ApiErrorConsumer
    {
        public final HomePagePresenter homePagePresenter;

        public HomeRequestErrorHandler(HomePagePresenter homePagePresenter)
        {
            this.homePagePresenter = homePagePresenter;
        }

        @Override
        public void onError(int status, String message)
        {
            // Status 102 alone goes to showNoNetwork. Every other status, together with its
            // message, goes to onError.
            if (status == 102)
            {
                homePagePresenter.getView().showNoNetwork();
            }
            else
            {
                homePagePresenter.getView().onError(status,message);
            }
        }
    }
