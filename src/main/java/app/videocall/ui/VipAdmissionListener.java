package app.videocall.ui;

import app.account.UserManager;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.UserInfoResponse;

import io.reactivex.observers.DisposableObserver;

/**
 * Shows the SVIP entrance of the call once its timer fires: the SVIP user is this user, or for a
 * female user the peer.
 */
public class VipAdmissionListener extends DisposableObserver<Long> {
    public final BaseVideoChatActivity activity;
    public final UserInfoResponse userInfo;

    public VipAdmissionListener(BaseVideoChatActivity activity, UserInfoResponse userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onNext(Long tick) {
        String svip = activity.getString(R.string.vip_level_name_svip);
        if (UserManager.getManager().isFemale()) {
            BaseVideoChatActivity.getVipAdmissionView(activity).showAdmission(userInfo.head, userInfo.name, svip);
        } else {
            BaseVideoChatActivity.getVipAdmissionView(activity).showAdmission(UserManager.getManager().getHeadUrl(), UserManager.getManager().getUserName(), svip);
        }
    }

    @Override
    public void onError(Throwable e) {
        // no op
    }

    @Override
    public void onComplete() {
        // no op
    }
}
