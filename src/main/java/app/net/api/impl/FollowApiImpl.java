/*
 * Maps follow, follower and block-list actions onto single service requests from RetrofitProvider.
 * Each method unwraps the response envelope with ResponseTransformers and then switches threads
 * with ioToMain, so callers receive only the typed payload or an error. The class holds no fields,
 * and calls can be made in any order.
 */
package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.FollowApi;
import app.model.EmptyResponse;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import io.reactivex.Observable;

import in.inno.jasmin.model.response.BlockListResponse;
import in.inno.jasmin.model.response.UserListResponse;

public class FollowApiImpl implements FollowApi {
    /**
     * userId and the int state are sent to the service's handleBlocker request as given; state is
     * not validated here.
     */
    @Override
    public Observable<EmptyResponse> updateFollowState(String userId, int state) {
        return RetrofitProvider.getApiService().handleBlocker(userId, state)
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    /**
     * Calls the service's follow request and emits only the unwrapped EmptyResponse.
     */
    @Override
    public Observable<EmptyResponse> follow(String userId) {
        return RetrofitProvider.getApiService().follow(userId)
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    /**
     * The page value goes to getFansList unchanged; follower and following lists use the same
     * paging argument.
     */
    @Override
    public Observable<UserListResponse> fetchFollowers(int page) {
        return RetrofitProvider.getApiService().getFansList(page)
                .compose(ResponseTransformers.<UserListResponse>unwrapResponse())
                .compose(SchedulerTransformers.<UserListResponse>ioToMain());
    }

    @Override
    public Observable<UserListResponse> fetchFollowing(int page) {
        return RetrofitProvider.getApiService().getFollowingList(page)
                .compose(ResponseTransformers.<UserListResponse>unwrapResponse())
                .compose(SchedulerTransformers.<UserListResponse>ioToMain());
    }

    /**
     * Calls the service's cancelFollow request with userId.
     */
    @Override
    public Observable<EmptyResponse> unFollow(String userId) {
        return RetrofitProvider.getApiService().cancelFollow(userId)
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    @Override
    public Observable<BlockListResponse> fetchBlockList() {
        // The block list takes no arguments and uses the same unwrap-then-ioToMain order as the
        // other methods.
        return RetrofitProvider.getApiService().getBlockList().compose(ResponseTransformers.<BlockListResponse>unwrapResponse())
                .compose(SchedulerTransformers.<BlockListResponse>ioToMain());
    }
}
