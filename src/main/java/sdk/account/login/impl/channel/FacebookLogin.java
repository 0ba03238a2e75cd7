/*
 * Runs a Facebook login and reports the result through a LoginListener. One shared instance is
 * created lazily through InstanceHolder. Its constructor sets available only if the Facebook
 * LoginManager class can be loaded. The calls must come in order: init creates the
 * CallbackManager, login registers a callback on it and starts a read-permission login, and the
 * host activity forwards its results to onActivityResult, which feeds that callback. On success,
 * requestBusinessToken asks the Graph API for token_for_business and passes the user id and token
 * to the listener.
 */
package sdk.account.login.impl.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ActionData;

import java.util.Arrays;

import org.json.JSONObject;


public class FacebookLogin {
    public boolean available;
    public String logTag = "FaceBookLogin";

    public static class InstanceHolder {
        public static final FacebookLogin INSTANCE = new FacebookLogin();

        public static FacebookLogin getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Class.forName throws when the class is missing rather than returning null, so in that case
     * available keeps its default false.
     */
    public FacebookLogin() {
        try {
            Class<?> loginManager = Class.forName("com.facebook.login.LoginManager");
            available = loginManager != null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static FacebookLogin getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * This stays null until init runs. Both the callback registration in login and the forwarding
     * in onActivityResult use it, so init must run first.
     */
    public CallbackManager callbackManager;
    public LoginListener listener;

    public void logOut() {
        LoginManager.getInstance().logOut();

    }

    public void init(Activity activity) {
        if (!available) return;
        FacebookSdk.sdkInitialize(activity);
        callbackManager = CallbackManager.Factory.create();
    }


    public void login(final Activity activity, LoginListener listener) {
        if (!available) {
            listener.onError(-1, "FaceBook login unRegist");
            return;
        }
        this.listener = listener;
        // Logging out first clears any cached access token, so each login starts a new session
        // instead of reusing an old one.
        this.logOut();

        // A new callback is registered on every login. It reads the listener through
        // FacebookLogin.this, so it always reports to the listener stored by the latest login
        // call.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        requestBusinessToken(activity, loginResult.getAccessToken());

                    }

                    @Override
                    public void onCancel() {
                        Log.e(logTag, "on...........FacebookCallback....onCancel:");
                        // Cancel and SDK error both report code -1, log out again and record a
                        // failed analytics point.
                        FacebookLogin.this.listener.onError(-1, " FaceBook login Cancel ");
                        FacebookLogin.this.logOut();
                        Point.doPoint(activity, new ActionData("EV-LGFLFacebook", "", -1, false));
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e(logTag, "on...........FacebookCallback....graphObject:" + exception.toString());
                        FacebookLogin.this.listener.onError(-1, " FaceBook login error  : " + exception.getMessage());
                        FacebookLogin.this.logOut();
                        Point.doPoint(activity, new ActionData("EV-LGFLFacebook", "", -1, false));
                    }
                });


        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "public_profile", "user_friends"));
    }

    /**
     * The host activity must forward every result here. The CallbackManager picks out the Facebook
     * login results and calls the callback registered in login.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 根据accessToken 向服务器再次请求token_for_business
     *
     * @param accessToken
     */
    private void requestBusinessToken(final Activity activity, final AccessToken accessToken) {
        if (!available) return;
        Bundle params = new Bundle();
        // The fields parameter limits the /me/ response to token_for_business.
        params.putString("fields", "token_for_business");
        GraphRequest request = new GraphRequest(accessToken, "/me/", params, HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        final String userid = accessToken.getUserId();
                        // With no response, the login still counts as a success, but with a null
                        // token and a failed analytics point.
                        if (response == null) {
                            listener.onSuccess(activity, userid, null);
                            Point.doPoint(activity, new ActionData("EV-LGFLFacebook", "", -1, false));
                        } else {
                            JSONObject graphObject = response.getJSONObject();
                            if (graphObject != null) {
                                graphObject.optString("id");
                                String token = graphObject.optString("token_for_business", null);
                                // A blank value such as "  " trims to "" and counts as absent.
                                // Only a non-blank token reaches the success return here.
                                if ((token != null) && (!token.trim().equals(""))) {
                                    Log.e(logTag, "on...........FacebookCallback....graphObject:" + graphObject.toString());
                                    Log.e(logTag, "on...........FacebookCallback....userid:" + userid);
                                    listener.onSuccess(activity, userid, token);
                                    return;
                                }
                            } else {
                                // An empty graph object is also reported as a success with a null
                                // token. Execution then continues to the error log line below.
                                listener.onSuccess(activity, userid, null);
                                Point.doPoint(activity, new ActionData("EV-LGFLFacebook", "", -1, false));
                            }
                            Log.e("AcmeFbLoginUtil", "errMsg:" + response.getError().getErrorMessage() + "; errCode:" + response.getError().getErrorCode());
                        }
                    }
                });
        // The request runs asynchronously, so the listener is called later from the Graph
        // callback, not before this method returns.
        request.executeAsync();
    }

    /**
     * A fixed constant. Nothing in this class passes it to the login call.
     */
    public int getRequestCode() {
        return 0xface;
    }
}
