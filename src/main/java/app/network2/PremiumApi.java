package app.network2;

import app.model.EmptyResponse;

import in.inno.jasmin.model.PremiumItemResponse;

import g.d.j_2;

public interface PremiumApi {

      j_2<PremiumItemResponse> fetchPremiumItems();
      /**
       * Takes the item id as a String, and the reply has no fields.
       */
      j_2<EmptyResponse> usePremiumItem(String itemId);

}
