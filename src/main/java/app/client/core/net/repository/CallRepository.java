package app.client.core.net.repository;

import app.model.ApiResponse;
import app.model.EmptyResponse;

import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.model.response.UserListResponse;

import io.reactivex.Observable;

/**
 * Server calls of the calling-wait screen.
 */
public interface CallRepository {

    /**
     * Starts a call to targetId: type 0 video, 1 voice; mode is where it comes from (1 caller's
     * panel, 2 the callee's panel of a recommended call).
     */
    Observable<VChatMsg> requestChat(String targetId, int type, String indexId, int mode);

    /**
     * Reports a call attempt given up for a short balance.
     */
    Observable<ApiResponse<EmptyResponse>> reportStatus();

    /**
     * Other hosts to offer when aid cannot be reached.
     */
    Observable<UserListResponse> fetchMatchHosts(String aid);
}
