// Stand-in for Facebook Account Kit (com.facebook.accountkit; the service is shut down): the signed-in account is a local test identity: the phone number comes from the system property
// jasmin.test.phone (default +10000000000); an empty one has no account, so fetching the account fails.
package com.facebook.accountkit;

import android.os.Handler;
import android.os.Looper;

public final class AccountKit {

    /** The local test phone number, e.g. "+10000000000". */
    public static String testPhone() {
        return System.getProperty("jasmin.test.phone", "+10000000000");
    }

    /** Token of the local test identity. */
    public static AccessToken getCurrentAccessToken() {
        String digits = testPhone().replaceAll("[^0-9]", "");
        return new AccessToken("local-test-token-" + digits, digits);
    }

    public static void getCurrentAccount(final AccountKitCallback<Account> callback) {
        final String digits = testPhone().replaceAll("[^0-9]", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (digits.isEmpty()) {
                callback.onError(new AccountKitError("No account"));
            } else {
                callback.onSuccess(new Account(digits, new PhoneNumber("", digits)));
            }
        });
    }
}
