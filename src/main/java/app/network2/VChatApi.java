package app.network2;

import app.model.EmptyResponse;

import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.model.response.CallsRecordResponse;
import in.inno.jasmin.model.response.UserListResponse;

import g.d.j_2;

/**
* 视频聊天记录
*/
public interface VChatApi {

	j_2<CallsRecordResponse> fetchCallsRecord(int page);
	j_2<EmptyResponse> clearVChatHistory();
	j_2<UserListResponse> fetchVChatUsers(String adverId);
	/**
	 * Both type and videoType are ints; keep the argument order when calling.
	 */
	j_2<VChatMsg> createVChatMessage(String userId, int type, String body, int videoType);

}
