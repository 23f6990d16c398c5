package app.network2;

import in.inno.jasmin.model.PaypallinkBean;
import in.inno.jasmin.model.PaytmlinkBean;
import in.inno.jasmin.model.response.ContactResponse;
import in.inno.jasmin.model.response.DiamondGPStoreResponse;
import in.inno.jasmin.model.response.MoneyDetailResponse;
import in.inno.jasmin.model.response.PayOrderPatchResponse;
import in.inno.jasmin.model.response.PaypalResponse;
import in.inno.jasmin.model.response.PaytmResponse;
import in.inno.jasmin.model.response.UPIResponse;
import in.inno.jasmin.model.response.UPIVerifyResponse;
import in.inno.jasmin.model.response.VerifyResponse;

import g.d.j_2;

/**
* 支付api
*/
public interface PaymentApi {
      /**
       * orderState is sent as a plain int with the order id.
       */
      j_2<PayOrderPatchResponse> patchPayOrder(String orderId, int orderState);
      j_2<DiamondGPStoreResponse> fetchDiamondStore();
      j_2<VerifyResponse> verifyPayment(String token);
      j_2<PaypalResponse> createPaypalOrder(PaypallinkBean payBean);
      j_2<PaytmResponse> createPaytmOrder(PaytmlinkBean payBean);
      /**
       * Both UPI calls take the fee as a String, so any formatting or rounding must happen before
       * the call.
       */
      j_2<UPIResponse> fetchUpiLink(String fee);
      j_2<UPIVerifyResponse> verifyUpi(String fee);
      j_2<MoneyDetailResponse> fetchMoneyDetail(int page);
      j_2<ContactResponse> fetchContact();

}
