/*
 * Implements CallRepository by handing requestChat and fetchMatchHosts to one ChatApiImpl held by
 * the instance and returning its observables unchanged, while reportStatus calls the Retrofit
 * service directly.
 */
package app.client.core.net.repository.impl;

import app.client.core.net.repository.CallRepository;
import app.model.ApiResponse;
import app.model.EmptyResponse;
import app.net.api.impl.ChatApiImpl;
import app.net.rx.SchedulerTransformers;
import app.network.RetrofitProvider;
import app.network2.VChatApi;

import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.model.response.UserListResponse;

import io.reactivex.Observable;

/**
 * The call requests go through the chat API; the report is a bare service call whose reply is
 * not unwrapped.
 */
public class CallRepositoryImpl implements CallRepository {

    /**
     * Created with each repository, so separate repository objects do not share this API object.
     */
    public final VChatApi chatApi = new ChatApiImpl();

    @Override
    public Observable<VChatMsg> requestChat(String targetId, int type, String indexId, int mode) {
        return chatApi.createVChatMessage(targetId, type, indexId, mode);
    }

    @Override
    public Observable<ApiResponse<EmptyResponse>> reportStatus() {
        // Only this method applies the ioToMain scheduler transformer itself; the other two return
        // whatever the chat API gives back.
        return RetrofitProvider.getApiService().cancelChatRequest()
                .compose(SchedulerTransformers.<ApiResponse<EmptyResponse>>ioToMain());
    }

    @Override
    public Observable<UserListResponse> fetchMatchHosts(String aid) {
        return chatApi.fetchVChatUsers(aid);
    }
}
