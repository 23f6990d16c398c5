package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.HostMatchApi;
import app.model.EmptyResponse;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import g.d.j_2;

import in.inno.jasmin.model.response.MatchHostResponse;

/**
 * Host match calls. Each one adds unwrapResponse, then ioToMain, to the service call.
 */
public class MatchHostApiImpl implements HostMatchApi {
    @Override
    public j_2<MatchHostResponse> fetchMatchHost() {
        return RetrofitProvider.getApiService().matchChat()
                .a(ResponseTransformers.<MatchHostResponse>unwrapResponse())
                .a(SchedulerTransformers.<MatchHostResponse>ioToMain());
    }

    /**
     * matchId is forwarded unchanged, and no local state is kept or cleared here.
     */
    @Override
    public j_2<EmptyResponse> stopHostMatch(String matchId) {
        return RetrofitProvider.getApiService().cancelMatch(matchId)
                .a(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .a(SchedulerTransformers.<EmptyResponse>ioToMain());
    }
}
