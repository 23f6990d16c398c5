// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignInApi of play-services-auth; there are
// no Play services here): the account is a local test identity, the e-mail of the system property jasmin.test.google
// (its name is the part before "@", its id token "local-test-token-" and the e-mail). Unset, the sign-in is cancelled.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public final class GoogleSignInApi {

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInHubActivity.class);
    }

    /** The sign-in screen's answer: the account of the e-mail it returns, or cancelled; null without an answer. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        String email = data.getStringExtra("email");
        if (email == null) {
            return new GoogleSignInResult(null, Status.RESULT_CANCELED);
        }
        GoogleSignInAccount account = new GoogleSignInAccount(3, Integer.toUnsignedString(email.hashCode()), "local-test-token-" + email,
                email, email.replaceAll("@.*", ""), null, null, 0L, "", new ArrayList<>(), null, null);
        return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
    }

    /** Nothing to forget: each sign-in asks for the identity again. */
    public void signOut(GoogleApiClient client) {
    }
}
