/*
 * Forwards a failed request's code and message, unchanged, to the view held by the given
 * presenter, with no logging or retry.
 */
package app.explore;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.main.MainPresenter;

public class MainInfoErrorHandler extends ApiErrorConsumer {

  private final MainPresenter presenter;

  public MainInfoErrorHandler(MainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(int code, String message) {
    presenter.getView().onError(code, message);
  }
}
