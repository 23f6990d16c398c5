/*
 * Handles a failed request without telling the view: it logs the message and records an analytics
 * event whose name ends in the code, so code 500 gives main_get_match_host_error_500.
 */
package app.explore;

import app.analytics.AnalyticsManager;
import app.network.ApiErrorConsumer;

import d.j.a.Logger;

import in.inno.jasmin.mvp.main.MainPresenter;

public class MatchHostErrorHandler extends ApiErrorConsumer {

  private final MainPresenter presenter;

  public MatchHostErrorHandler(MainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(int code, String message) {
    Logger.error("message " + message);
    AnalyticsManager.getInstance().onEvent("main_get_match_host_error_" + code);
  }
}
