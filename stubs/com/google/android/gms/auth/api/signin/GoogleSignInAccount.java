// Stand-in for Google Play services (play-services-auth): a signed-in Google account. The sign-in
// page names only the account id, so its name and email are not known, and without
// requestIdToken in the options there is no id token (null, as Play services answers).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;

    GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public String getIdToken() {
        return null;
    }
}
