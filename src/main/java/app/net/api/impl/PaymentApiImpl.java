package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.PaymentApi;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;
import app.util.DeviceUtils;

import g.d.j_2;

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

/**
 * Thin wrappers over the payment calls of RetrofitProvider.getApiService(). Each method adds
 * ResponseTransformers.unwrapResponse and SchedulerTransformers.ioToMain to one service call. Only
 * verifyPayment changes its input first.
 */
public class PaymentApiImpl implements PaymentApi {

    /**
     * 获取支付链接
     */
    @Override
    public j_2<UPIResponse> fetchUpiLink(String coins) {
        // The UPI, PayPal and Paytm link methods add ioToMain before unwrapResponse, the reverse
        // of the other methods here, so keep each order as written when editing. coins is sent as
        // a string inside UPIlinkBean.
        return RetrofitProvider.getApiService().payWithUpi(new UPIlinkBean(coins)).a(SchedulerTransformers.<UPIResponse>ioToMain()).a(ResponseTransformers.<UPIResponse>unwrapResponse());
    }

    @Override
    public j_2<MoneyDetailResponse> fetchMoneyDetail(int type) {
        return RetrofitProvider.getApiService()
                .getMoneyStatement(type)
                .a(ResponseTransformers.<MoneyDetailResponse>unwrapResponse())
                .a(SchedulerTransformers.<MoneyDetailResponse>ioToMain());
    }

    /**
     * A JSON parse failure is only logged and the request is still sent. Example: {"order":"a1"}
     * goes out as {"order":"a1","serial":<device serial>}, while text that fails to parse goes out
     * unchanged.
     */
    @Override
    public j_2<VerifyResponse> verifyPayment(String json) {
        //附加设备序列号，解析失败时使用原始json
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
            obj.put("serial", DeviceUtils.serial);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // obj is null only when parsing failed, so params falls back to the raw json. If parsing
        // worked but put failed, obj is still used and is sent without serial.
        String params = json;
        if (obj != null) {
            params = obj.toString();
        }
        return RetrofitProvider.getApiService().verifyGooglePayReceipt(params)
                .a(ResponseTransformers.<VerifyResponse>unwrapResponse())
                .a(SchedulerTransformers.<VerifyResponse>ioToMain());
    }

    /**
     * PayPal
     */
    @Override
    public j_2<PaypalResponse> createPaypalOrder(PaypallinkBean json) {
        return RetrofitProvider.getApiService().payWithPaypal(json).a(SchedulerTransformers.<PaypalResponse>ioToMain()).a(ResponseTransformers.<PaypalResponse>unwrapResponse());
    }

    @Override
    public j_2<ContactResponse> fetchContact() {
        return RetrofitProvider.getApiService()
                .getCustomerInfo()
                .a(ResponseTransformers.<ContactResponse>unwrapResponse())
                .a(SchedulerTransformers.<ContactResponse>ioToMain());
    }

    /**
     * orderId and status are forwarded unchanged, and no status value is checked here.
     */
    @Override
    public j_2<PayOrderPatchResponse> patchPayOrder(String orderId, int status) {
        return RetrofitProvider.getApiService()
                .patchOrder(orderId, status)
                .a(ResponseTransformers.<PayOrderPatchResponse>unwrapResponse())
                .a(SchedulerTransformers.<PayOrderPatchResponse>ioToMain());
    }

    @Override
    public j_2<DiamondGPStoreResponse> fetchDiamondStore() {
        return RetrofitProvider.getApiService().getGoodsList()
                .a(ResponseTransformers.<DiamondGPStoreResponse>unwrapResponse())
                .a(SchedulerTransformers.<DiamondGPStoreResponse>ioToMain());
    }

    /**
     * Unlike verifyPayment, json is passed through untouched, with no serial added.
     */
    @Override
    public j_2<UPIVerifyResponse> verifyUpi(String json) {
        return RetrofitProvider.getApiService().verifyUpi(json).a(ResponseTransformers.<UPIVerifyResponse>unwrapResponse()).a(SchedulerTransformers.<UPIVerifyResponse>ioToMain());
    }

    /**
     * Paytm
     */
    @Override
    public j_2<PaytmResponse> createPaytmOrder(PaytmlinkBean json) {
        return RetrofitProvider.getApiService().payWithPaytm(json).a(SchedulerTransformers.<PaytmResponse>ioToMain()).a(ResponseTransformers.<PaytmResponse>unwrapResponse());
    }
}
