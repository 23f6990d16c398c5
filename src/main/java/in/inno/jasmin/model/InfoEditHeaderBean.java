package in.inno.jasmin.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.InfoEditHeaderBeanCreator;

/**
 * A photo slot of the profile edit header: a server photo (headUrl) or a picked local file
 * (headPath), whether it is the avatar, or the trailing "add" slot.
 */
public class InfoEditHeaderBean implements Parcelable {
    public String headUrl;
    public String headPath;
    public boolean isHead;
    public boolean isAdd;

    public static final Parcelable.Creator<InfoEditHeaderBean> CREATOR = new InfoEditHeaderBeanCreator();

    public InfoEditHeaderBean() {
    }

    public InfoEditHeaderBean(Parcel source) {
        headUrl = source.readString();
        headPath = source.readString();
        isHead = source.readByte() != 0;
        isAdd = source.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headUrl);
        dest.writeString(headPath);
        dest.writeByte((byte) (isHead ? 1 : 0));
        dest.writeByte((byte) (isAdd ? 1 : 0));
    }
}
