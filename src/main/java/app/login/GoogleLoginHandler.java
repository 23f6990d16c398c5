/*
 * Runs Google sign-in through a GoogleApiClient that is built and connected in the constructor.
 * startLogin stores the callback and launches the sign-in intent with request code 10001. The host
 * must forward the result to onActivityResult. A successful result becomes a LoginInfo of type 1
 * holding the display name, ID token and photo URL, and the account is signed out of the client
 * before success is reported. Cancel status codes go through notifyCancelled, and other failures
 * report the status message. onDestroy unregisters the listener and disconnects.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import app.analytics.AnalyticsManager;

import in.inno.jasmin.R;
import in.inno.jasmin.core.App;
import in.inno.jasmin.model.LoginInfo;

public class GoogleLoginHandler implements LoginHandler, GoogleApiClient.OnConnectionFailedListener {
    public final String TAG = GoogleLoginHandler.class.getName();

    public GoogleApiClient googleApiClient;
    public Activity context;
    public LoginCallback callback;

    public GoogleLoginHandler(Activity context) {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        this.context = context;
        // requestIdToken with the server client ID is what makes getIdToken return a token, which
        // becomes LoginInfo.token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestId()
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .build();
        // Build a GoogleApiClient with the options specified by gso.
        googleApiClient = new GoogleApiClient.Builder(context)
                .addOnConnectionFailedListener(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        // Connecting at construction lets the client be connected by the time a result arrives.
        // signOut later runs only if it is connected.
        googleApiClient.connect();
    }

    public final void notifyCancelled() {
        // The cancel event is logged even when no callback is set.
        AnalyticsManager.getInstance().onEvent("login_google_cancel");
        if (callback != null) {
            callback.onLoginFailed(this, App.getInstance().getResources().getString(R.string.login_cancel_tip));
        }
    }

    @Override
    public void startLogin(LoginCallback callback) {

        this.callback = callback;
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // PhoneLoginHandler uses the same request code 10001, so the host must send each result to
        // the handler that started the flow.
        context.startActivityForResult(signInIntent, 10001);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if(callback != null){
            callback.onLoginFailed(this, connectionResult.toString());
        }
    }

    @Override
    public void onDestroy() {
        if (googleApiClient != null) {
            googleApiClient.unregisterConnectionFailedListener(this);
            googleApiClient.disconnect();
            googleApiClient = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 10001)
            return;
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        // A null result is ignored, and the callback hears nothing.
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            //sign in success
            GoogleSignInAccount googleSignInAccount = result.getSignInAccount();
            if (googleSignInAccount != null) {
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.type = 1;
                loginInfo.name = googleSignInAccount.getDisplayName();
                loginInfo.token = googleSignInAccount.getIdToken();
                if (googleSignInAccount.getPhotoUrl() != null) {
                    loginInfo.head = googleSignInAccount.getPhotoUrl().toString();
                }
                // Success is delivered only when a callback is set. Signing out first clears the
                // chosen account, so the next sign-in asks again.
                if (callback != null) {
                    if (googleApiClient.isConnected()) {
                        Auth.GoogleSignInApi.signOut(googleApiClient);
                    }
                    callback.onLoginSuccess(loginInfo);
                }
            }
        } else {
            int statusCode = result.getStatus().getStatusCode();
            // Both the sign-in-specific cancel code and the generic cancelled status count as a
            // user cancel.
            if (statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                    || statusCode == Status.RESULT_CANCELED.getStatusCode()) {
                notifyCancelled();
            } else {
                callback.onLoginFailed(this, result.getStatus().getStatusMessage());
            }
        }
    }


}
