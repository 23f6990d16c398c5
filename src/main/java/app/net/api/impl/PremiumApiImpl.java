package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.PremiumApi;
import app.model.EmptyResponse;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import g.d.j_2;

import in.inno.jasmin.model.PremiumItemResponse;

/**
 * Both methods forward their argument unchanged and add unwrapResponse, then ioToMain. itemId is
 * not checked for null or empty here.
 */
public class PremiumApiImpl implements PremiumApi {

    @Override
    public j_2<PremiumItemResponse> fetchPremiumItems() {
        return RetrofitProvider.getApiService().getPremiumProducts()
                .a(ResponseTransformers.<PremiumItemResponse>unwrapResponse())
                .a(SchedulerTransformers.<PremiumItemResponse>ioToMain());
    }

    @Override
    public j_2<EmptyResponse> usePremiumItem(String itemId) {
        return RetrofitProvider.getApiService().buyPremium(itemId)
                .a(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .a(SchedulerTransformers.<EmptyResponse>ioToMain());
    }
}
