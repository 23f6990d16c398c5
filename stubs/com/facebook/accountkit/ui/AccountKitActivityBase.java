// Stand-in for Facebook Account Kit (com.facebook.accountkit; the service is shut down): holds the intent extra name of the configuration.
package com.facebook.accountkit.ui;

import android.app.Activity;

public abstract class AccountKitActivityBase extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitActivity.AccountKitConfiguration";
}
