/*
 * Parcelable creator for InfoEditListBean: reads each instance back via its Parcel constructor and
 * makes typed arrays of the given size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import in.inno.jasmin.model.InfoEditListBean;

public final class InfoEditListBeanCreator implements Parcelable.Creator<InfoEditListBean> {
    @Override
    public InfoEditListBean createFromParcel(Parcel source) {
        return new InfoEditListBean(source);
    }

    @Override
    public InfoEditListBean[] newArray(int size) {
        return new InfoEditListBean[size];
    }
}
