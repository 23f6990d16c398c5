/*
 * Payment contract: the diamond store, order creation through PayPal, Paytm and UPI, payment
 * verification, order state patches, paged money detail and contact info.
 */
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

import io.reactivex.Observable;

/**
* 支付api
*/
public interface PaymentApi {
      /**
       * orderState is a plain int sent together with the order id.
       */
      Observable<PayOrderPatchResponse> patchPayOrder(String orderId, int orderState);
      Observable<DiamondGPStoreResponse> fetchDiamondStore();
      /**
       * Verification takes a single token string.
       */
      Observable<VerifyResponse> verifyPayment(String token);
      Observable<PaypalResponse> createPaypalOrder(PaypallinkBean payBean);
      Observable<PaytmResponse> createPaytmOrder(PaytmlinkBean payBean);
      /**
       * Both UPI calls are keyed only by the fee string.
       */
      Observable<UPIResponse> fetchUpiLink(String fee);
      Observable<UPIVerifyResponse> verifyUpi(String fee);
      /**
       * Paged by an int page, like the other list calls.
       */
      Observable<MoneyDetailResponse> fetchMoneyDetail(int page);
      Observable<ContactResponse> fetchContact();

}
