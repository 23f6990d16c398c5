/*
 * Success handler for a home page request with an empty body. It hides the loading indicator and
 * then selects a tab based on the status it was built with.
 */
package app.home;

import app.model.EmptyResponse;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.mvp.home.HomePagePresenter;

public class HomeStatusConsumer implements Consumer<EmptyResponse>
{
    public final HomePagePresenter homePagePresenter;
    public final int status;

    public HomeStatusConsumer(HomePagePresenter homePagePresenter, int status)
    {
        this.homePagePresenter = homePagePresenter;
        this.status = status;
    }

    @Override
    public void accept(EmptyResponse emptyResponse)
    {
        homePagePresenter.getView().hideLoading();
        // Status 1 selects tab 1, and any other value selects tab 0. For example, status 2 selects
        // tab 0.
        int tabIndex = status == 1 ? 1 : 0;
        homePagePresenter.getView().showTab(tabIndex);
    }
}
