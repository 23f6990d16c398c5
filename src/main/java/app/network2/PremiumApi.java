/*
 * Declares listing premium items and using one by its item id, which returns no data.
 */
package app.network2;

import app.model.EmptyResponse;

import in.inno.jasmin.model.PremiumItemResponse;

import io.reactivex.Observable;

public interface PremiumApi {

      Observable<PremiumItemResponse> fetchPremiumItems();
      Observable<EmptyResponse> usePremiumItem(String itemId);

}
