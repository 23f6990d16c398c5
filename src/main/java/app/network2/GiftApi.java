/*
 * Gift contract implemented by GiftApiImpl: fetching the catalogue, sending a gift, and
 * downloading one gift archive, whose result comes back as a GiftDownloadBean status.
 */
package app.network2;

import app.videocall.gift.cache.GiftDownloadBean;

import in.inno.jasmin.model.GiftSystemBean;
import in.inno.jasmin.model.response.GiftSystemResponse;
import in.inno.jasmin.model.response.SendGiftResponse;

import io.reactivex.Observable;

/**
* 礼物api
*/
public interface GiftApi {
      Observable<GiftSystemResponse> fetchGiftSystem();
      Observable<SendGiftResponse> sendGift(String gift);

      Observable<GiftDownloadBean> downloadGift(GiftSystemBean bean);

}
