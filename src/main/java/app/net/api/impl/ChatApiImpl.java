/*
 * Forwards chat requests to the service from RetrofitProvider and returns each result as an
 * observable. Every method takes the raw request stream, unwraps the response envelope to its
 * payload type with ResponseTransformers, and then applies the ioToMain scheduler transformer.
 * Subscribers therefore see only the payload or an error. No state is kept, and each call builds a
 * new chain.
 */
package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.VChatApi;
import app.model.EmptyResponse;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import io.reactivex.Observable;

import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.model.response.CallsRecordResponse;
import in.inno.jasmin.model.response.UserListResponse;

public class ChatApiImpl implements VChatApi {

    /**
     * All four arguments go to startChat in the same order and are not checked, so null or
     * out-of-range values reach the request as given.
     */
    @Override
    public Observable<VChatMsg> createVChatMessage(String userId, int type, String typeId, int msgType) {
        return RetrofitProvider.getApiService().startChat(userId, type, typeId, msgType)
                .compose(ResponseTransformers.<VChatMsg>unwrapResponse())
                .compose(SchedulerTransformers.<VChatMsg>ioToMain());
    }

    @Override
    public Observable<EmptyResponse> clearVChatHistory() {
        return RetrofitProvider.getApiService().clearVChatHistory()
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    /**
     * The page number is passed on unchanged; paging limits are left to the service.
     */
    @Override
    public Observable<CallsRecordResponse> fetchCallsRecord(int page) {
        return RetrofitProvider.getApiService().getCallRecords(page)
                .compose(ResponseTransformers.<CallsRecordResponse>unwrapResponse())
                .compose(SchedulerTransformers.<CallsRecordResponse>ioToMain());
    }

    /**
     * userId is forwarded as the only argument to getRecommendHosts.
     */
    @Override
    public Observable<UserListResponse> fetchVChatUsers(String userId) {
        return RetrofitProvider.getApiService().getRecommendHosts(userId)
                .compose(ResponseTransformers.<UserListResponse>unwrapResponse())
                .compose(SchedulerTransformers.<UserListResponse>ioToMain());
    }
}
