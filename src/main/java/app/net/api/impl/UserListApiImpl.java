/*
 * Fetches the different user lists from the shared service. Each method passes its paging or type
 * arguments straight through, unwraps the response envelope to UserListResponse, and then applies
 * the ioToMain scheduler transformer. The class keeps no state, so calls are independent.
 */
package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.UserListApi;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import io.reactivex.Observable;

import in.inno.jasmin.model.response.UserListResponse;

public class UserListApiImpl implements UserListApi {
    @Override
    public Observable<UserListResponse> fetchRecommendUsers(int size, int page) {
        // size and page go to getHotChatList in the same order they arrive.
        return RetrofitProvider.getApiService().getHotChatList(size, page)
                .compose(ResponseTransformers.<UserListResponse>unwrapResponse())
                .compose(SchedulerTransformers.<UserListResponse>ioToMain());
    }

    @Override
    public Observable<UserListResponse> fetchNearbyUsers(int type, int from) {
        // type and from are forwarded unchanged to getManUsers.
        return RetrofitProvider.getApiService().getManUsers(type, from)
                .compose(ResponseTransformers.<UserListResponse>unwrapResponse())
                .compose(SchedulerTransformers.<UserListResponse>ioToMain());
    }

    @Override
    public Observable<UserListResponse> fetchHotUsers(int from) {
        // from is the only argument and is passed to getExploreList unchanged.
        return RetrofitProvider.getApiService().getExploreList(from)
                .compose(ResponseTransformers.<UserListResponse>unwrapResponse())
                .compose(SchedulerTransformers.<UserListResponse>ioToMain());
    }

    @Override
    public Observable<UserListResponse> fetchNewUsers(int from) {
        // from is forwarded to getUserChatList, and the result is unwrapped like the other lists.
        return RetrofitProvider.getApiService().getUserChatList(from)
                .compose(ResponseTransformers.<UserListResponse>unwrapResponse())
                .compose(SchedulerTransformers.<UserListResponse>ioToMain());
    }
}
