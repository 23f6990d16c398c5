/*
 * Parcelable creator for InfoEditHeaderBean: rebuilds an instance through the bean's Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import in.inno.jasmin.model.InfoEditHeaderBean;

public final class InfoEditHeaderBeanCreator implements Parcelable.Creator<InfoEditHeaderBean> {
    @Override
    public InfoEditHeaderBean createFromParcel(Parcel source) {
        return new InfoEditHeaderBean(source);
    }

    @Override
    public InfoEditHeaderBean[] newArray(int size) {
        return new InfoEditHeaderBean[size];
    }
}
