// Stand-in for Google Play services (play-services-auth): GoogleSignInApi. The sign-in page's result intent
// names the account the user chose in its extra "googleSignInAccount"; without one the sign-in
// was cancelled (12501).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public interface GoogleSignInApi {
    default GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("googleSignInAccount");
        if (id == null || id.isEmpty()) {
            return new GoogleSignInResult(null, new Status(12501));
        }
        return new GoogleSignInResult(new GoogleSignInAccount(id), new Status(0));
    }
}
