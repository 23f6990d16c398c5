package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.RankApi;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import g.d.j_2;

import in.inno.jasmin.model.response.RankResponse;

public class RankApiImpl implements RankApi {
    /**
     * type and code go to getRank in the same order, with no checks on either.
     */
    @Override
    public j_2<RankResponse> fetchRank(int type, String code) {
        return RetrofitProvider.getApiService().getRank(type, code)
                .a(ResponseTransformers.<RankResponse>unwrapResponse())
                .a(SchedulerTransformers.<RankResponse>ioToMain());
    }
}
