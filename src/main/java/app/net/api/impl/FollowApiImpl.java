package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.FollowApi;
import app.model.EmptyResponse;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import g.d.j_2;

import in.inno.jasmin.model.response.BlockListResponse;
import in.inno.jasmin.model.response.UserListResponse;

/**
 * Follow and block list calls. Each one adds unwrapResponse, then ioToMain, to the service call.
 */
public class FollowApiImpl implements FollowApi {
    /**
     * state is forwarded as given. follow and unFollow below are separate service calls and are
     * not built on this method.
     */
    @Override
    public j_2<EmptyResponse> updateFollowState(String userId, int state) {
        return RetrofitProvider.getApiService().handleBlocker(userId, state)
                .a(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .a(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    @Override
    public j_2<EmptyResponse> follow(String userId) {
        return RetrofitProvider.getApiService().follow(userId)
                .a(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .a(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    /**
     * page is forwarded unchanged. Neither the page base nor the page size is set here.
     */
    @Override
    public j_2<UserListResponse> fetchFollowers(int page) {
        return RetrofitProvider.getApiService().getFansList(page)
                .a(ResponseTransformers.<UserListResponse>unwrapResponse())
                .a(SchedulerTransformers.<UserListResponse>ioToMain());
    }

    @Override
    public j_2<UserListResponse> fetchFollowing(int page) {
        return RetrofitProvider.getApiService().getFollowingList(page)
                .a(ResponseTransformers.<UserListResponse>unwrapResponse())
                .a(SchedulerTransformers.<UserListResponse>ioToMain());
    }

    @Override
    public j_2<EmptyResponse> unFollow(String userId) {
        return RetrofitProvider.getApiService().cancelFollow(userId)
                .a(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .a(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    /**
     * Takes no paging argument, unlike fetchFollowers and fetchFollowing.
     */
    @Override
    public j_2<BlockListResponse> fetchBlockList() {
        return RetrofitProvider.getApiService().getBlockList().a(ResponseTransformers.<BlockListResponse>unwrapResponse())
                .a(SchedulerTransformers.<BlockListResponse>ioToMain());
    }
}
