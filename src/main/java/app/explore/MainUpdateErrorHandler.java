/*
 * Passes the code and message of a failed request to the presenter's view through onError and does
 * nothing else with them.
 */
package app.explore;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.main.MainPresenter;

public class MainUpdateErrorHandler extends ApiErrorConsumer {

  private final MainPresenter presenter;

  public MainUpdateErrorHandler(MainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(int code, String message) {
    presenter.getView().onError(code, message);
  }
}
