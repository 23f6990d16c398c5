/*
 * Handles purchase flows against the shared service: it creates orders for the payment methods and
 * verifies receipts. It also fetches statements, contact details and the store catalogue, and
 * patches order status. Most methods unwrap the response envelope first and then apply the
 * ioToMain scheduler transformer. fetchUpiLink, createPaypalOrder and createPaytmOrder apply the
 * two transformers in the reverse order. verifyPayment is the only method that changes its input:
 * it adds a device serial to the JSON before sending it.
 */
package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.PaymentApi;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;
import app.util.DeviceUtils;

import io.reactivex.Observable;

import in.inno.jasmin.model.PaypallinkBean;
import in.inno.jasmin.model.PaytmlinkBean;
import in.inno.jasmin.model.UPIlinkBean;
import in.inno.jasmin.model.response.ContactResponse;
import in.inno.jasmin.model.response.DiamondGPStoreResponse;
import in.inno.jasmin.model.response.MoneyDetailResponse;
import in.inno.jasmin.model.response.PayOrderPatchResponse;
import in.inno.jasmin.model.response.PaypalResponse;
import in.inno.jasmin.model.response.PaytmResponse;
import in.inno.jasmin.model.response.UPIResponse;
import in.inno.jasmin.model.response.UPIVerifyResponse;
import in.inno.jasmin.model.response.VerifyResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentApiImpl implements PaymentApi {

    /**
     * 获取支付链接
     */
    @Override
    public Observable<UPIResponse> fetchUpiLink(String coins) {
        // Here the scheduler transformer comes before unwrapping, the reverse of most methods in
        // this class. coins is wrapped in a new UPIlinkBean before the request.
        return RetrofitProvider.getApiService().payWithUpi(new UPIlinkBean(coins)).compose(SchedulerTransformers.ioToMain()).compose(ResponseTransformers.<UPIResponse>unwrapResponse());
    }

    @Override
    public Observable<MoneyDetailResponse> fetchMoneyDetail(int type) {
        return RetrofitProvider.getApiService()
                .getMoneyStatement(type)
                .compose(ResponseTransformers.<MoneyDetailResponse>unwrapResponse())
                .compose(SchedulerTransformers.<MoneyDetailResponse>ioToMain());
    }

    @Override
    public Observable<VerifyResponse> verifyPayment(String json) {
        //附加设备序列号，解析失败时使用原始json
        JSONObject obj = null;
        try {
            // A string that is not a JSON object throws JSONException here, which leaves obj null.
            obj = new JSONObject(json);
            // If parsing succeeded but put throws, obj is already non-null, so the parsed object
            // is sent without the serial field.
            obj.put("serial", DeviceUtils.serial);
        } catch (JSONException e) {
            // The exception is only printed, and the request still goes ahead with the fallback
            // below.
            e.printStackTrace();
        }
        // For example, {"token":"a"} is sent with an added serial field, while unparsable text is
        // sent exactly as received.
        String params = json;
        if (obj != null) {
            params = obj.toString();
        }
        return RetrofitProvider.getApiService().verifyGooglePayReceipt(params)
                .compose(ResponseTransformers.<VerifyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<VerifyResponse>ioToMain());
    }

    /**
     * PayPal
     */
    @Override
    public Observable<PaypalResponse> createPaypalOrder(PaypallinkBean json) {
        // The PaypallinkBean is sent as given, and the scheduler transformer again runs before
        // unwrapping.
        return RetrofitProvider.getApiService().payWithPaypal(json).compose(SchedulerTransformers.ioToMain()).compose(ResponseTransformers.<PaypalResponse>unwrapResponse());
    }

    @Override
    public Observable<ContactResponse> fetchContact() {
        return RetrofitProvider.getApiService()
                .getCustomerInfo()
                .compose(ResponseTransformers.<ContactResponse>unwrapResponse())
                .compose(SchedulerTransformers.<ContactResponse>ioToMain());
    }

    /**
     * orderId and status are forwarded as given; status is not validated here.
     */
    @Override
    public Observable<PayOrderPatchResponse> patchPayOrder(String orderId, int status) {
        return RetrofitProvider.getApiService()
                .patchOrder(orderId, status)
                .compose(ResponseTransformers.<PayOrderPatchResponse>unwrapResponse())
                .compose(SchedulerTransformers.<PayOrderPatchResponse>ioToMain());
    }

    @Override
    public Observable<DiamondGPStoreResponse> fetchDiamondStore() {
        return RetrofitProvider.getApiService().getGoodsList()
                .compose(ResponseTransformers.<DiamondGPStoreResponse>unwrapResponse())
                .compose(SchedulerTransformers.<DiamondGPStoreResponse>ioToMain());
    }

    @Override
    public Observable<UPIVerifyResponse> verifyUpi(String json) {
        // The json string goes to verifyUpi unchanged. Unlike verifyPayment, no serial is added.
        return RetrofitProvider.getApiService().verifyUpi(json).compose(ResponseTransformers.<UPIVerifyResponse>unwrapResponse()).compose(SchedulerTransformers.<UPIVerifyResponse>ioToMain());
    }

    /**
     * Paytm
     */
    @Override
    public Observable<PaytmResponse> createPaytmOrder(PaytmlinkBean json) {
        // The PaytmlinkBean is sent as given, with the same scheduler-before-unwrap order as the
        // other order-creation methods.
        return RetrofitProvider.getApiService().payWithPaytm(json).compose(SchedulerTransformers.ioToMain()).compose(ResponseTransformers.<PaytmResponse>unwrapResponse());
    }
}
