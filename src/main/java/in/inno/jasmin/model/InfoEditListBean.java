package in.inno.jasmin.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.InfoEditListBeanCreator;

/**
 * One row of the profile edit form; the row's position says which field value holds (name,
 * gender, birthday, city, description, language, country).
 */
public class InfoEditListBean implements Parcelable {
    public String value;

    public static final Parcelable.Creator<InfoEditListBean> CREATOR = new InfoEditListBeanCreator();

    public InfoEditListBean() {
    }

    public InfoEditListBean(Parcel source) {
        value = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
