/*
 * Fetches a ranking by passing type and code straight to getRank. The response is unwrapped to
 * RankResponse and then moved through the ioToMain scheduler transformer.
 */
package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.RankApi;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import io.reactivex.Observable;

import in.inno.jasmin.model.response.RankResponse;

public class RankApiImpl implements RankApi {
    @Override
    public Observable<RankResponse> fetchRank(int type, String code) {
        return RetrofitProvider.getApiService().getRank(type, code)
                .compose(ResponseTransformers.<RankResponse>unwrapResponse())
                .compose(SchedulerTransformers.<RankResponse>ioToMain());
    }
}
