package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.UserListApi;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import g.d.j_2;

import in.inno.jasmin.model.response.UserListResponse;

/**
 * User list calls. Each one adds unwrapResponse, then ioToMain, to the service call.
 */
public class UserListApiImpl implements UserListApi {
    @Override
    public j_2<UserListResponse> fetchRecommendUsers(int size, int page) {
        return RetrofitProvider.getApiService().getHotChatList(size, page)
                .a(ResponseTransformers.<UserListResponse>unwrapResponse())
                .a(SchedulerTransformers.<UserListResponse>ioToMain());
    }

    /**
     * type and from are forwarded unchanged, with no range checks here.
     */
    @Override
    public j_2<UserListResponse> fetchNearbyUsers(int type, int from) {
        return RetrofitProvider.getApiService().getManUsers(type, from)
                .a(ResponseTransformers.<UserListResponse>unwrapResponse())
                .a(SchedulerTransformers.<UserListResponse>ioToMain());
    }

    @Override
    public j_2<UserListResponse> fetchHotUsers(int from) {
        return RetrofitProvider.getApiService().getExploreList(from)
                .a(ResponseTransformers.<UserListResponse>unwrapResponse())
                .a(SchedulerTransformers.<UserListResponse>ioToMain());
    }

    @Override
    public j_2<UserListResponse> fetchNewUsers(int from) {
        return RetrofitProvider.getApiService().getUserChatList(from)
                .a(ResponseTransformers.<UserListResponse>unwrapResponse())
                .a(SchedulerTransformers.<UserListResponse>ioToMain());
    }
}
