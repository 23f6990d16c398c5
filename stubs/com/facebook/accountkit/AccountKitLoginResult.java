// Stand-in for Facebook Account Kit (com.facebook.accountkit; the service is shut down): what the login screen returns (extra "account_kit_log_in_result").
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountKitLoginResult implements Parcelable {
    private final AccessToken accessToken;
    private final AccountKitError error;
    private final boolean wasCancelled;

    public AccountKitLoginResult(AccessToken accessToken, AccountKitError error, boolean wasCancelled) {
        this.accessToken = accessToken;
        this.error = error;
        this.wasCancelled = wasCancelled;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public AccountKitError getError() {
        return error;
    }

    public boolean wasCancelled() {
        return wasCancelled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(accessToken, flags);
        dest.writeParcelable(error, flags);
        dest.writeInt(wasCancelled ? 1 : 0);
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel source) {
            AccessToken token = source.readParcelable(AccessToken.class.getClassLoader());
            AccountKitError error = source.readParcelable(AccountKitError.class.getClassLoader());
            return new AccountKitLoginResult(token, error, source.readInt() == 1);
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) {
            return new AccountKitLoginResult[size];
        }
    };
}
