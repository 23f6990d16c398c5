package app.network2;

import app.videocall.gift.cache.GiftDownloadBean;

import in.inno.jasmin.model.GiftSystemBean;
import in.inno.jasmin.model.response.GiftSystemResponse;
import in.inno.jasmin.model.response.SendGiftResponse;

import g.d.j_2;

/**
* 礼物api
*/
public interface GiftApi {
      j_2<GiftSystemResponse> fetchGiftSystem();
      j_2<SendGiftResponse> sendGift(String gift);

      /**
       * Reuses an already unpacked gift when its cached archive's MD5 still matches; otherwise it
       * downloads again.
       */
      j_2<GiftDownloadBean> downloadGift(GiftSystemBean bean);

}
