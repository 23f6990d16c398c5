/*
 * Starts, stops and lists match sessions through the shared service from RetrofitProvider. Each
 * call unwraps the response envelope and then applies the ioToMain scheduler transformer, and no
 * state is held between calls.
 */
package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.MatchApi;
import app.model.EmptyResponse;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import io.reactivex.Observable;

import in.inno.jasmin.model.response.UserListResponse;

public class MatchApiImpl implements MatchApi {
    /**
     * Calls the service's endRandomCall request and emits the unwrapped EmptyResponse.
     */
    @Override
    public Observable<EmptyResponse> stopMatch() {
        return RetrofitProvider.getApiService().endRandomCall()
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    @Override
    public Observable<UserListResponse> fetchMatchQueue() {
        return RetrofitProvider.getApiService().getRandomCallList()
                .compose(ResponseTransformers.<UserListResponse>unwrapResponse())
                .compose(SchedulerTransformers.<UserListResponse>ioToMain());
    }

    /**
     * Calls startMatch with no arguments; the result is only an EmptyResponse.
     */
    @Override
    public Observable<EmptyResponse> startMatch() {
        return RetrofitProvider.getApiService().startMatch()
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }
}
