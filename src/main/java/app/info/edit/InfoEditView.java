/*
 * Callbacks the presenter uses to drive the edit screen: showing the loaded profile and header
 * photos, signalling that uploads have finished, and closing the screen after a save.
 */
package app.info.edit;

import app.mvp.base.LoadingView;

import in.inno.jasmin.model.InfoEditHeaderBean;
import in.inno.jasmin.model.response.PersonalInfoResponse;

import java.util.List;

public interface InfoEditView extends LoadingView<InfoEditContract> {
    void showUserInfo(PersonalInfoResponse data);
    void showHeaders(List<InfoEditHeaderBean> headers);
    void onAllUploadsDone();
    void finishScreen();

}
