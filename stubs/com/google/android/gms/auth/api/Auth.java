// Stand-in for Google Sign-In's entry point (com.google.android.gms.auth.api.Auth of play-services-auth; there are no
// Play services here): GOOGLE_SIGN_IN_API's client connects at once, with no service behind it, and GoogleSignInApi
// signs in the local test identity (see GoogleSignInApi).
package com.google.android.gms.auth.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API",
            new Api.AbstractClientBuilder<SignInClient, GoogleSignInOptions>() {
                @Override
                public SignInClient buildClient(Context context, Looper looper, ClientSettings settings, GoogleSignInOptions options,
                                                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failed) {
                    return new SignInClient(looper, callbacks);
                }
            }, new Api.ClientKey<>());

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }

    /** Connects on its looper, as a bound service would, and stays connected until disconnected. */
    static final class SignInClient implements Api.Client {
        private final Handler handler;
        private final GoogleApiClient.ConnectionCallbacks callbacks;
        private boolean connected;

        SignInClient(Looper looper, GoogleApiClient.ConnectionCallbacks callbacks) {
            this.handler = new Handler(looper);
            this.callbacks = callbacks;
        }

        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks progress) {
            // No service is bound and success is always reported, so the
            // OnConnectionFailedListener passed to buildClient is never called, unlike a real
            // client, which can fail to connect.
            handler.post(() -> {
                connected = true;
                progress.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                callbacks.onConnected(null);
            });
        }

        @Override
        public void disconnect() {
            // Only clears the flag; a connect already posted still runs and calls onConnected
            // after it.
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            // Always false, even before the posted connect runs, where a real client reports that
            // it is connecting.
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks signOut) {
            signOut.onSignOutComplete();
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return "";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
