/*
 * Runs a Facebook login through a LoginButton created in code and clicked programmatically.
 * startLogin clears any current session, stores the callback and clicks the button. The host must
 * pass activity results to onActivityResult so the CallbackManager can invoke onSuccess, onCancel
 * or onError. On success, an asynchronous Graph "me" request is made, and ProfileCallback passes
 * its JSON to handleProfile. handleProfile then fetches the picture URL with a second request,
 * delivers a LoginInfo of type 2 and logs out again. Failures and cancellations reach the stored
 * callback as a reason string, and onDestroy stops the button's token tracker and unregisters it.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import d.j.a.Logger;

import app.analytics.AnalyticsManager;

import in.inno.jasmin.R;
import in.inno.jasmin.core.App;
import in.inno.jasmin.model.LoginInfo;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginHandler implements LoginHandler, FacebookCallback<LoginResult> {
    public final String TAG = FacebookLoginHandler.class.getName();

    public LoginCallback callback;
    public LoginButton loginButton;
    public CallbackManager callbackManager;

    /**
     * Registering the button with callbackManager is what lets onActivityResult route the login
     * outcome back into this object's FacebookCallback methods.
     */
    public FacebookLoginHandler(Context context) {
        loginButton = new LoginButton(context);
        loginButton.setReadPermissions("public_profile", "email");
        callbackManager = CallbackManager.Factory.create();
        loginButton.registerCallback(callbackManager, this);
    }

    /**
     * Static entry point used by ProfileCallback to report a failed "me" request.
     */
    public static void forwardFailure(FacebookLoginHandler handler) {
        handler.notifyLoginFailed();
    }

    public final void notifyLoginFailed() {
        notifyError(App.getInstance().getResources().getString(R.string.login_failed_tip));
    }

    /**
     * If startLogin has not set a callback yet, the error is dropped without any notice.
     */
    public final void notifyError(String error) {
        if (callback != null) {
            callback.onLoginFailed(this, error);
        }
    }

    /**
     * Logs out only when a token exists; any exception from the SDK is logged and swallowed, so
     * callers never see it.
     */
    public final void logOut() {
        try {
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
        } catch (Exception ex) {
            Logger.e(TAG, "signOut ex : " + ex);
        }
    }

    @Override
    public void onCancel() {
        AnalyticsManager.getInstance().onEvent("login_facebook_cancel");
        notifyError(App.getInstance().getResources().getString(R.string.login_cancel_tip));
    }

    @Override
    public void onDestroy() {
        if (loginButton != null) {
            // force stop the button's private accessTokenTracker via reflection
            try {
                // The tracker is a private field of the button, so it is looked up by name. If the
                // lookup or cast fails, the exception is printed and cleanup still continues with
                // unregisterCallback.
                Field trackerField = Class.forName(loginButton.getClass().getName()).getDeclaredField("accessTokenTracker");
                trackerField.setAccessible(true);
                AccessTokenTracker tracker = (AccessTokenTracker) trackerField.get(loginButton);
                if (tracker != null) {
                    tracker.stopTracking();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            loginButton.unregisterCallback(callbackManager);
            loginButton = null;
        }
    }

    @Override
    public void onError(FacebookException error) {
        notifyError("login error, " + error.getMessage());
    }

    public static void forwardProfile(FacebookLoginHandler facebookLoginHandler, JSONObject jsonObject) {
        facebookLoginHandler.handleProfile(jsonObject);
    }

    @Override
    public void startLogin(LoginCallback callback) {
        // Clears any current Facebook session before the click, so the button starts a login
        // instead of acting on an existing token.
        logOut();
        this.callback = callback;
        loginButton.callOnClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Logger.d(TAG, "Facebook login success.");
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new ProfileCallback(this));
        Bundle parameters = new Bundle();
        // Restricts the "me" response to these fields. getStringOrEmpty later returns "" for any
        // key the response lacks.
        parameters.putString("fields", "id,name,email,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public final void handleProfile(JSONObject jsonObject) {
        final String id = getStringOrEmpty(jsonObject, "id");
        // Without an id, no picture request is made and the callback is not notified at all.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        final Bundle bundle = new Bundle();
        // With redirect=false, the picture endpoint returns JSON whose data.url holds the image
        // link, instead of the image bytes.
        bundle.putBoolean("redirect", false);
        bundle.putString("height", "300");
        bundle.putString("gtype", "normal");
        bundle.putString("width", "300");
        final AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
        if (currentAccessToken != null) {
            new GraphRequest(currentAccessToken, "/" + id + "/picture", bundle, HttpMethod.GET, response -> {
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.type = 2;
                loginInfo.token = currentAccessToken.getToken();
                loginInfo.name = getStringOrEmpty(jsonObject, "name");
                loginInfo.birthday = getStringOrEmpty(jsonObject, "birthday");
                if (response != null && response.getError() == null && response.getJSONObject() != null) {
                    try {
                        // Any missing key or parse error leaves head unset, and login still
                        // succeeds without a picture.
                        loginInfo.head = response.getJSONObject().getJSONObject("data").getString("url");
                    } catch (Exception ignored) {
                    }
                }
                if (callback != null) {
                    callback.onLoginSuccess(loginInfo);
                }
                // Logs out after delivering the result, so the Facebook session does not outlive
                // this login.
                logOut();
            }).executeAsync();
        } else {
            if (callback != null) {
                // Reports failure with an empty reason when no current token exists.
                callback.onLoginFailed(this, "");
            }
        }
    }

    /**
     * Returns "" when the key is absent or reading it throws. For example, {"id":123} yields
     * "123", because getString converts numbers to text.
     */
    public final String getStringOrEmpty(JSONObject jsonObject, String key) {
        String value = "";
        try {
            if (jsonObject.has(key)) {
                value = jsonObject.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }


}
