/*
 * Declares the presenter operations the edit screen calls: loading user data and header photos,
 * uploading local avatars, saving the form, and releasing resources on destroy.
 */
package app.info.edit;

import in.inno.jasmin.model.InfoEditHeaderBean;
import in.inno.jasmin.model.InfoEditListBean;
import in.inno.jasmin.model.response.PersonalInfoResponse;

import java.util.List;

public interface InfoEditContract {
    void getUserData();
    void loadHeaders(PersonalInfoResponse data);
    void uploadPendingAvatars(List<InfoEditHeaderBean> headers);
    void saveInfo(List<InfoEditListBean> data,List<InfoEditHeaderBean> headers,String headUrl);
    void onDestroy();
}
