package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.VChatApi;
import app.model.EmptyResponse;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import g.d.j_2;

import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.model.response.CallsRecordResponse;
import in.inno.jasmin.model.response.UserListResponse;

/**
 * Call and chat history calls. Each one adds unwrapResponse, then ioToMain, to the service call.
 */
public class ChatApiImpl implements VChatApi {

    /**
     * All four arguments reach the service in the same order. typeId is a String, while type and
     * msgType are ints.
     */
    @Override
    public j_2<VChatMsg> createVChatMessage(String userId, int type, String typeId, int msgType) {
        return RetrofitProvider.getApiService().startChat(userId, type, typeId, msgType)
                .a(ResponseTransformers.<VChatMsg>unwrapResponse())
                .a(SchedulerTransformers.<VChatMsg>ioToMain());
    }

    @Override
    public j_2<EmptyResponse> clearVChatHistory() {
        return RetrofitProvider.getApiService().clearVChatHistory()
                .a(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .a(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    /**
     * page is forwarded unchanged, and the page base is not set here.
     */
    @Override
    public j_2<CallsRecordResponse> fetchCallsRecord(int page) {
        return RetrofitProvider.getApiService().getCallRecords(page)
                .a(ResponseTransformers.<CallsRecordResponse>unwrapResponse())
                .a(SchedulerTransformers.<CallsRecordResponse>ioToMain());
    }

    /**
     * userId is forwarded as given, with no null or empty check.
     */
    @Override
    public j_2<UserListResponse> fetchVChatUsers(String userId) {
        return RetrofitProvider.getApiService().getRecommendHosts(userId)
                .a(ResponseTransformers.<UserListResponse>unwrapResponse())
                .a(SchedulerTransformers.<UserListResponse>ioToMain());
    }
}
