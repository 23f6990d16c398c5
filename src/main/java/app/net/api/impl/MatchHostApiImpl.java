/*
 * Requests and cancels a host match through the shared service, unwrapping each response and then
 * applying the ioToMain scheduler transformer. Neither method keeps state.
 */
package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.HostMatchApi;
import app.model.EmptyResponse;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import io.reactivex.Observable;

import in.inno.jasmin.model.response.MatchHostResponse;

public class MatchHostApiImpl implements HostMatchApi {
    @Override
    public Observable<MatchHostResponse> fetchMatchHost() {
        return RetrofitProvider.getApiService().matchChat()
                .compose(ResponseTransformers.<MatchHostResponse>unwrapResponse())
                .compose(SchedulerTransformers.<MatchHostResponse>ioToMain());
    }

    /**
     * matchId is forwarded unchanged to cancelMatch, so a null or empty id reaches the request as
     * given.
     */
    @Override
    public Observable<EmptyResponse> stopHostMatch(String matchId) {
        return RetrofitProvider.getApiService().cancelMatch(matchId)
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }
}
