/*
 * Bundles a VChatMsg with its EvaluateConfigResponse, UserInfoResponse and an int status. The
 * fields are public and mutable but also have getters, and the class does not implement Event.
 */
package app.event;

import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.model.response.EvaluateConfigResponse;
import in.inno.jasmin.model.response.UserInfoResponse;

public class VChatEvent {
    public int status;
    public EvaluateConfigResponse evaluateConfig;
    public UserInfoResponse userInfo;
    public VChatMsg msg;

    /**
     * Arguments come in the order msg, evaluateConfig, userInfo, status, which differs from the
     * order the fields are declared.
     */
    public VChatEvent(VChatMsg msg, EvaluateConfigResponse evaluateConfig, UserInfoResponse userInfo, int status) {
        this.msg = msg;
        this.evaluateConfig = evaluateConfig;
        this.userInfo = userInfo;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public EvaluateConfigResponse getEvaluateConfig() {
        return evaluateConfig;
    }

    public UserInfoResponse getUserInfo() {
        return userInfo;
    }

    public VChatMsg getMsg() {
        return msg;
    }
}
