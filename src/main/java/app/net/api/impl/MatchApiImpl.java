package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.MatchApi;
import app.model.EmptyResponse;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import g.d.j_2;

import in.inno.jasmin.model.response.UserListResponse;

/**
 * Match queue calls. Each one adds unwrapResponse, then ioToMain, to the service call and keeps no
 * state between calls.
 */
public class MatchApiImpl implements MatchApi {
    /**
     * stopMatch and startMatch take no arguments, so nothing that identifies a match is sent from
     * here.
     */
    @Override
    public j_2<EmptyResponse> stopMatch() {
        return RetrofitProvider.getApiService().endRandomCall()
                .a(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .a(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    @Override
    public j_2<UserListResponse> fetchMatchQueue() {
        return RetrofitProvider.getApiService().getRandomCallList()
                .a(ResponseTransformers.<UserListResponse>unwrapResponse())
                .a(SchedulerTransformers.<UserListResponse>ioToMain());
    }

    @Override
    public j_2<EmptyResponse> startMatch() {
        return RetrofitProvider.getApiService().startMatch()
                .a(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .a(SchedulerTransformers.<EmptyResponse>ioToMain());
    }
}
