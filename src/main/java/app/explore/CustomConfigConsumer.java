/*
 * Receives a successful custom-config response from an RxJava stream and hands it straight to the
 * presenter's view through showCustomConfig, without reading or changing it.
 */
package app.explore;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.CustomeConfigResponse;
import in.inno.jasmin.mvp.main.MainPresenter;

public class CustomConfigConsumer implements Consumer<CustomeConfigResponse> {

  private final MainPresenter presenter;

  public CustomConfigConsumer(MainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(CustomeConfigResponse response) {
    presenter.getView().showCustomConfig(response);
  }
}
