/*
 * Signs in through Google Sign-In behind the ICmgeThirdLogin contract. The host first passes a
 * result callback to loginPrepare. It then starts sign-in from the icon-only button made by
 * getButtonView, or through autoMaticallLogin. The host must forward its activity results to
 * setActivityResult. Both entry points build the sign-in client and store the activity that signIn
 * uses, so one of them must run before sign-in. Each result reaches the stored callback with an
 * error code and description map.
 */
package com.peldevik.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.peldevik.reflex.tools.ErrorCode;
import com.peldevik.reflex.tools.ICmgeThirdLogin;
import com.peldevik.reflex.tools.ILoginCallBack;
import com.peldevik.reflex.tools.ReflexUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

public class CmgeGsLoginUtil implements ICmgeThirdLogin {

    /**
     * Passed to startActivityForResult and matched in setActivityResult. getRequestCode exposes it
     * so the host can route the result here.
     */
    public static final int REQUEST_CODE_SIGN_IN = 10010;
    public GoogleSignInOptions gso;
    private GoogleSignInClient mGoogleApiClient;
    private ILoginCallBack callBack = null;
    private Activity mActivity = null;
    private SignInButton loginBtn = null;
    private static final String verison = "3";


    /**
     * Only checks that the Google Sign-In account class loads by name; the application argument is
     * unused.
     */
    @Override
    public boolean init(Application application) {
        Class clzGsAccount = ReflexUtil.getClass("com.google.android.gms.auth.api.signin.GoogleSignInAccount");
        if( clzGsAccount != null ) return true;

        return false;
    }

    @Override
    public void loginPrepare(ILoginCallBack loginCb, String[] params) {
        callBack = loginCb;
    }

    @Override
    public View getButtonView(Activity act, int ctrlType) {
        mActivity = act;
        gso = new GoogleSignInOptions.
                Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestId().build();

        mGoogleApiClient = GoogleSignIn.getClient(act, gso);
        loginBtn = new SignInButton(act.getBaseContext());
        loginBtn.setSize(SignInButton.SIZE_ICON_ONLY);
        loginBtn.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        signIn();
                    }
                }
        );
        return loginBtn;
    }

    @Override
    public void autoMaticallLogin(Activity act) {
        mActivity = act;
        gso = new GoogleSignInOptions.
                Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestId().build();
        mGoogleApiClient = GoogleSignIn.getClient(act, gso);

        // Revokes any earlier grant before signing in. signIn runs when the revoke task completes,
        // whether or not the revoke succeeded.
        mGoogleApiClient.revokeAccess().addOnCompleteListener(act,new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                signIn();
            }
        });
    }

    private void signIn() {
        Intent signInIntent = mGoogleApiClient.getSignInIntent();
        mActivity.startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN);
    }

    @Override
    public void setActivityResult(int iRequest, int iResult, Intent data) {
        // Results with any other request code are ignored, so the callback is not called for them.
        if (iRequest == REQUEST_CODE_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * Any exception while reading the result, such as a null account, falls through to the
     * TGL_LOGIN_FAIL report. callBack must already have been set by loginPrepare, or these calls
     * throw.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        HashMap<String, String> retMap = new HashMap<>();
        try {
            Log.e("google","======="+result.getStatus());
            if (result.isSuccess()) {
                String uid = result.getSignInAccount().getId();
                // The map carries the error code and description under EXT_KEY_ERRORCODE and
                // EXT_KEY_ERRORDECS. The uid is the account id, and the third argument is null.
                retMap.put("EXT_KEY_ERRORCODE", "" + ErrorCode.SUCCESS.getErrorCodeS());
                retMap.put("EXT_KEY_ERRORDECS", "" + ErrorCode.SUCCESS.getDecsString());
                callBack.loginResult(true, uid, null, retMap );
                return;
            }
        } catch (Exception ex) {
        }

        retMap.put("EXT_KEY_ERRORCODE", "" + ErrorCode.TGL_LOGIN_FAIL.getErrorCodeS());
        retMap.put("EXT_KEY_ERRORDECS", "" + ErrorCode.TGL_LOGIN_FAIL.getDecsString());
        callBack.loginResult(false, null, null, retMap);
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE_SIGN_IN;
    }

    @Override
    public void onDestroy() {
    }
}
