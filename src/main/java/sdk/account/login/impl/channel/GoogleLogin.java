/*
 * Runs Google Sign-In and reports the account id through a LoginListener. One shared instance
 * comes from InstanceHolder, and available is set only if the GoogleSignInAccount class can be
 * loaded. login stores the activity and listener, builds a client, revokes any earlier access, and
 * then signIn launches the sign-in intent with request code 10010. The host activity forwards its
 * result to onActivityResult, and handleSignInResult turns it into onSuccess or onError. The
 * activity, listener and client fields carry state from login through to these later callbacks.
 */
package sdk.account.login.impl.channel;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ActionData;

public class GoogleLogin {
    public boolean available;
    public LoginListener listener;
    /**
     * Set by login. signIn uses it to start the intent, and handleSignInResult passes it back to
     * the listener.
     */
    public Activity activity = null;

    public GoogleSignInOptions signInOptions;
    public GoogleSignInClient client;

    public static class InstanceHolder {
        public static final GoogleLogin INSTANCE = new GoogleLogin();

        public static GoogleLogin getInstance() {
            return INSTANCE;
        }
    }

    public GoogleLogin() {
        try {
            Class<?> sdkClass = Class.forName("com.google.android.gms.auth.api.signin.GoogleSignInAccount");
            available = sdkClass != null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static GoogleLogin getInstance() {
        return InstanceHolder.getInstance();
    }


    public void login(final Activity activity, final LoginListener listener) {
        if (!available) {
            listener.onError(-1, "google login unRegist");
            return;
        }
        this.activity = activity;
        this.listener = listener;
        // Only email and account id are requested, with no ID token.
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .build();

        client = GoogleSignIn.getClient(this.activity, signInOptions);
        // signIn runs in onComplete, which fires whether the revoke succeeded or failed. The
        // revoke drops any earlier grant before the picker is shown.
        client.revokeAccess().addOnCompleteListener(this.activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                signIn();
            }
        });
    }


    private void signIn() {
        if (!available) {
            listener.onError(-1, "google login unRegist");
            return;
        }
        Intent signInIntent = client.getSignInIntent();
        // The code 10010 matches getRequestCode and the check in onActivityResult. Changing one of
        // them without the others would stop results from being handled.
        activity.startActivityForResult(signInIntent, 10010);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // While the SDK is available, results with other request codes are ignored. The error
        // branch only fires when it is missing and a login stored a listener.
        if (requestCode == 10010) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else if (!available && listener != null) {
            listener.onError(-1, "google login onActivityResult requestCode is " + requestCode + " ,is not:  " + getRequestCode());

        }

    }

    public int getRequestCode() {
        return 10010;
    }

    private void handleSignInResult(GoogleSignInResult result) {
        if (!available) return;
        try {

            Log.e("google", "=======" + result.getStatus());
            if (result.isSuccess()) {
                GoogleSignInAccount signInAccount = result.getSignInAccount();
                signInAccount.getDisplayName();
                signInAccount.getEmail();
                String idToken = signInAccount.getIdToken();
                String openId = signInAccount.getId();

                // The options request no ID token, so idToken is null; the uid and token slots
                // both carry the account id.
                listener.onSuccess(activity, openId, openId);
            } else {
                // On failure, the status code and message from Google are passed on as the error,
                // after a failed analytics point is recorded.
                Point.doPoint(activity, new ActionData("EV-LGFLGoogle", "", -1, false));
                listener.onError(result.getStatus().getStatusCode(), result.getStatus().getStatusMessage());

            }
        } catch (Exception e) {
            // Any exception while reading the account is reported the same way as a failed
            // sign-in, using the result's status.
            Point.doPoint(activity, new ActionData("EV-LGFLGoogle", "", -1, false));
            listener.onError(result.getStatus().getStatusCode(), result.getStatus().getStatusMessage());
        }

    }

}
