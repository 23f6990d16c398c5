/*
 * Error callback whose onError body is empty, so a failed request produces no view update, log
 * line or analytics event.
 */
package app.explore;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.main.MainPresenter;

public class SilentErrorHandler extends ApiErrorConsumer {

  private final MainPresenter presenter;

  public SilentErrorHandler(MainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(int code, String message) {
  }
}
