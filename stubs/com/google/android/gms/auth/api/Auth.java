// Stand-in for Google Play services (play-services-auth): Auth.GoogleSignInApi.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {};
}
