package sdk.core.account.login.ui.navigation;

import android.app.Activity;

import gamesdk.login.core.api.AccountApi;
import gamesdk.login.core.api.LoginUiHelper;
import sdk.account.login.impl.channel.FacebookLogin;
import sdk.account.login.impl.channel.GoogleLogin;
import sdk.core.account.login.thirdparty.HuaweiLogin;
import sdk.core.account.login.thirdparty.LoginCallback;

/**
 * All work happens in the constructor, and the instance keeps no state. A type other than
 * FACEBOOK, GOOGLE or HUAWEI does nothing.
 */
public class ThirdPartyLoginHandler {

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
        // init is called before every Facebook login.
        FacebookLogin.getInstance().init(activity);
        FacebookLogin.getInstance().login(activity, new LoginCallback() {
            @Override
            public void onSuccess(Activity activity, String token, String userId) {
                // The token is passed as a one-element array.
                AccountApi.loginFacebookAccount(activity, userId, new String[]{token});
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Failures from each provider go to LoginUiHelper with the provider's own code and
                // message.
                LoginUiHelper.reportLoginFailure(activity, errorCode, errorMessage);
            }
        });

    }

    private void loginWithGoogle(Activity activity) {
        GoogleLogin.getInstance().login(activity, new LoginCallback() {
            @Override
            public void onSuccess(Activity activity, String userId, String token) {
                AccountApi.loginGoogleAccount(activity,userId,new String[]{token});
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LoginUiHelper.reportLoginFailure(activity,errorCode,errorMessage);
            }
        });
    }

    private void loginWithHuawei(Activity activity) {
        HuaweiLogin.getInstance().login(activity, new LoginCallback() {
            @Override
            public void onSuccess(Activity activity, String userId, String token) {
                // The argument order here is token then userId, unlike the Google and Facebook
                // calls.
                AccountApi.loginHuaweiAccount(activity, token,userId);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LoginUiHelper.reportLoginFailure(activity, errorCode, errorMessage);
            }
        });
    }

}
