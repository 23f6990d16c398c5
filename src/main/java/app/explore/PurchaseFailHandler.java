/*
 * Error callback that ignores the code and message and only calls MessageUtils.doNothing with
 * "fail", leaving the view untouched.
 */
package app.explore;

import app.network.ApiErrorConsumer;
import app.util.MessageUtils;

import in.inno.jasmin.mvp.main.MainPresenter;

public class PurchaseFailHandler extends ApiErrorConsumer {

  private final MainPresenter presenter;

  public PurchaseFailHandler(MainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(int code, String message) {
    MessageUtils.doNothing("fail");
  }
}
