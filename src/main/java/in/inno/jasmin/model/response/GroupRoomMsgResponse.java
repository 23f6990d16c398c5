/*
 * Declares no fields, so Gson reads nothing into it.
 */
package in.inno.jasmin.model.response;

public class GroupRoomMsgResponse {
}
