/*
 * Parcelable creator for UserListResponse.SingleChatBean: restores each entry from a Parcel
 * through its Parcel constructor and builds typed arrays, whose slots start null, of the requested
 * size.
 */
package app.parcel.response;

import android.os.Parcel;
import android.os.Parcelable;

import in.inno.jasmin.model.response.UserListResponse;

public final class SingleChatBeanCreator implements Parcelable.Creator<UserListResponse.SingleChatBean> {
    @Override
    public UserListResponse.SingleChatBean createFromParcel(Parcel source) {
        return new UserListResponse.SingleChatBean(source);
    }

    @Override
    public UserListResponse.SingleChatBean[] newArray(int size) {
        return new UserListResponse.SingleChatBean[size];
    }
}
