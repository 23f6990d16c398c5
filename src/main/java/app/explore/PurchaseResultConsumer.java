/*
 * Success callback for an empty-body purchase response: it reads nothing from the response and
 * only calls MessageUtils.doNothing with "success", so the view is not updated.
 */
package app.explore;

import app.model.EmptyResponse;
import app.util.MessageUtils;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.mvp.main.MainPresenter;

public class PurchaseResultConsumer implements Consumer<EmptyResponse> {

  private final MainPresenter presenter;

  public PurchaseResultConsumer(MainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(EmptyResponse emptyResponse) {
    MessageUtils.doNothing("success");
  }
}
