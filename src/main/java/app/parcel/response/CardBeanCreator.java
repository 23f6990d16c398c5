/*
 * Parcelable creator for WalletResponse.CardBean: rebuilds a card from a Parcel using the nested
 * class's Parcel constructor and allocates typed arrays of the requested size.
 */
package app.parcel.response;

import android.os.Parcel;
import android.os.Parcelable;

import in.inno.jasmin.model.response.WalletResponse;

public final class CardBeanCreator implements Parcelable.Creator<WalletResponse.CardBean> {
    @Override
    public WalletResponse.CardBean createFromParcel(Parcel source) {
        return new WalletResponse.CardBean(source);
    }

    @Override
    public WalletResponse.CardBean[] newArray(int size) {
        return new WalletResponse.CardBean[size];
    }
}
