// Stand-in for Google Play services (play-services-auth): the sign-in client. Its sign-in intent opens the
// Google sign-in page; the page's result goes through Auth.GoogleSignInApi.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Task<Void> revokeAccess() {
        return new Task<>();
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
