/*
 * Starts a third-party sign-in chosen by a provider name at construction, then forwards the
 * outcome. On success, the provider's user id and token go to the matching AccountApi call. On
 * error, the code and message go to LoginUiHelper.onLoginFailure. Only FACEBOOK, GOOGLE and HUAWEI
 * are handled, and any other name does nothing. Facebook is initialised with the activity before
 * login, while Google and Huawei log in directly.
 */
package sdk.core.account.login.ui.navigation;

import android.app.Activity;

import gamesdk.login.core.api.AccountApi;
import gamesdk.login.core.api.LoginUiHelper;
import sdk.account.login.impl.channel.FacebookLogin;
import sdk.account.login.impl.channel.GoogleLogin;
import sdk.account.login.impl.channel.HuaweiLogin;
import sdk.account.login.impl.channel.LoginListener;

public class ThirdPartyLoginHandler {

    /**
     * All the work happens in the constructor, and the result goes back only through the
     * listeners.
     */
    public ThirdPartyLoginHandler(Activity activity, String type, String callback) {
        if ("FACEBOOK".equals(type)) {
            loginWithFacebook(activity);
        } else if ("GOOGLE".equals(type)) {
            loginWithGoogle(activity);
        } else if ("HUAWEI".equals(type)) {
            loginWithHuawei(activity);
        }
    }

    private void loginWithFacebook(Activity activity) {
        FacebookLogin.getInstance().init(activity);
        FacebookLogin.getInstance().login(activity, new LoginListener() {
            @Override
            public void onSuccess(Activity activity, String userId, String token) {
                // The user id is passed as a one-element array.
                AccountApi.facebookLogin(activity, token, new String[]{userId});
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                LoginUiHelper.onLoginFailure(activity, errorCode, errorMessage);
            }
        });

    }

    private void loginWithGoogle(Activity activity) {
        GoogleLogin.getInstance().login(activity, new LoginListener() {
            @Override
            public void onSuccess(Activity activity, String userId, String token) {
                // userId goes as the single value and token inside the array.
                AccountApi.googleLogin(activity,userId,new String[]{token});
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                LoginUiHelper.onLoginFailure(activity,errorCode,errorMessage);
            }
        });
    }

    private void loginWithHuawei(Activity activity) {
        HuaweiLogin.getInstance().login(activity, new LoginListener() {
            @Override
            public void onSuccess(Activity activity, String userId, String token) {
                // The argument order here is token then userId, as in the Facebook call and
                // unlike the Google one.
                AccountApi.huaweiLogin(activity, token,userId);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                LoginUiHelper.onLoginFailure(activity, errorCode, errorMessage);
            }
        });
    }

}
