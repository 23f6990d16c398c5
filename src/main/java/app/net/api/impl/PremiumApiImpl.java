/*
 * Lists premium products and buys one through the shared service. Each response is unwrapped to
 * its payload and then passed through the ioToMain scheduler transformer, and no state is kept.
 */
package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.PremiumApi;
import app.model.EmptyResponse;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import io.reactivex.Observable;

import in.inno.jasmin.model.PremiumItemResponse;

public class PremiumApiImpl implements PremiumApi {

    @Override
    public Observable<PremiumItemResponse> fetchPremiumItems() {
        return RetrofitProvider.getApiService().getPremiumProducts()
                .compose(ResponseTransformers.<PremiumItemResponse>unwrapResponse())
                .compose(SchedulerTransformers.<PremiumItemResponse>ioToMain());
    }

    /**
     * itemId is sent to the service's buyPremium request, and only the unwrapped EmptyResponse is
     * emitted.
     */
    @Override
    public Observable<EmptyResponse> usePremiumItem(String itemId) {
        return RetrofitProvider.getApiService().buyPremium(itemId)
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }
}
