// Part of the Facebook Login stand-in (see LoginButton), in place of Facebook's login dialog: it finishes at once with the
// e-mail of jasmin.test.facebook, or cancelled without one. Needs an <activity android:name="com.facebook.login.widget.LoginScreen"/>
// entry in the manifest.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LoginScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty("jasmin.test.facebook");
        setResult(email == null ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra("email", email));
        finish();
    }
}
