/*
 * Declares paged call records, clearing call history, users for an adverId, and creating a VChat
 * message.
 */
package app.network2;

import app.model.EmptyResponse;

import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.model.response.CallsRecordResponse;
import in.inno.jasmin.model.response.UserListResponse;

import io.reactivex.Observable;

/**
* 视频聊天记录
*/
public interface VChatApi {

	Observable<CallsRecordResponse> fetchCallsRecord(int page);
	Observable<EmptyResponse> clearVChatHistory();
	Observable<UserListResponse> fetchVChatUsers(String adverId);
	/**
	 * type and videoType are separate ints, passed along with the user id and the text body.
	 */
	Observable<VChatMsg> createVChatMessage(String userId, int type, String body, int videoType);

}
