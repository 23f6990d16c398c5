/*
 * Error callback that forwards the API error code and message unchanged to the presenter's view
 * through onError, with nothing else done.
 */
package app.explore;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.main.MainPresenter;

public class MainFetchErrorHandler extends ApiErrorConsumer {

  private final MainPresenter presenter;

  public MainFetchErrorHandler(MainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(int code, String message) {
    presenter.getView().onError(code, message);
  }
}
