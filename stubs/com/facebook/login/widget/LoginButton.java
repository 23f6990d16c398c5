// Stand-in for Facebook Login's button (com.facebook.login.widget.LoginButton of facebook-login; a login needs Facebook's
// app or site): a click opens LoginScreen, which finishes at once as the local test identity, the e-mail of the system
// property jasmin.test.facebook (its name is the part before "@"); unset, the login is cancelled. The result, handed to
// the CallbackManager, makes the identity's token current and reaches the FacebookCallback; the Graph API answers
// requests made with that token (LocalGraph). LoginManager and LoginResult are the real facebook-common ones.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class LoginButton extends Button {
    private static final int REQUEST_CODE = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
    private List<String> permissions = Collections.emptyList();
    /** Callers stop it by this name; this button follows no token, so there is none. */
    private AccessTokenTracker accessTokenTracker;

    public LoginButton(Context context) {
        super(context);
        setOnClickListener(v -> ((Activity) getContext()).startActivityForResult(new Intent(getContext(), LoginScreen.class), REQUEST_CODE));
    }

    public void setReadPermissions(String... permissions) {
        this.permissions = Arrays.asList(permissions);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, (resultCode, data) -> {
            String email = data == null ? null : data.getStringExtra("email");
            if (resultCode != Activity.RESULT_OK || email == null) {
                callback.onCancel();
                return true;
            }
            AccessToken token = new AccessToken(LocalGraph.TOKEN_PREFIX + email, FacebookSdk.getApplicationId(), LocalGraph.userId(email),
                    permissions, null, null, AccessTokenSource.TEST_USER, null, null, null);
            LocalGraph.install();
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token, new HashSet<>(permissions), new HashSet<>()));
            return true;
        });
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        ((CallbackManagerImpl) callbackManager).unregisterCallback(REQUEST_CODE);
    }
}
