// Stand-in for Facebook Account Kit (com.facebook.accountkit; the service is shut down): result callback of an Account Kit request.
package com.facebook.accountkit;

public interface AccountKitCallback<RESULT> {
    void onSuccess(RESULT result);

    void onError(AccountKitError error);
}
