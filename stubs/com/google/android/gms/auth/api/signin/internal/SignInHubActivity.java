// Stand-in for Google Sign-In's screen (com.google.android.gms.auth.api.signin.internal.SignInHubActivity of
// play-services-auth): it finishes at once with the e-mail of jasmin.test.google (see GoogleSignInApi), or cancelled
// without one. Needs an <activity android:name="com.google.android.gms.auth.api.signin.internal.SignInHubActivity"/>
// entry in the manifest.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty("jasmin.test.google");
        setResult(email == null ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra("email", email));
        finish();
    }
}
