// Stand-in for Facebook Account Kit (com.facebook.accountkit; the service is shut down): the login screen finishes at once, signed in as the local test identity (see AccountKit).
// Needs an <activity android:name="com.facebook.accountkit.ui.AccountKitActivity"/> entry in the manifest.
package com.facebook.accountkit.ui;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;

public class AccountKitActivity extends AccountKitActivityBase {

    public enum ResponseType {
        CODE,
        TOKEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("account_kit_log_in_result", new AccountKitLoginResult(AccountKit.getCurrentAccessToken(), null, false));
        setResult(RESULT_OK, data);
        finish();
    }
}
