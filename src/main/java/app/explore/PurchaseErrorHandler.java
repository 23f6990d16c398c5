/*
 * Reports a failed purchase request to the view and, only when the error code is 90, removes that
 * purchase from the presenter's purchase store; any other code leaves the stored purchase in
 * place.
 */
package app.explore;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.db.model.GPPurchase;
import in.inno.jasmin.mvp.main.MainPresenter;

public class PurchaseErrorHandler extends ApiErrorConsumer {

  private final MainPresenter presenter;
  private final GPPurchase purchase;

  public PurchaseErrorHandler(MainPresenter presenter, GPPurchase purchase) {
    this.presenter = presenter;
    this.purchase = purchase;
  }

  @Override
  public void onError(int code, String message) {
    presenter.getView().onError(code, message);
    if (code == 90) {
      MainPresenter.getPurchaseStore(presenter).removePurchase(purchase);
    }
  }
}
