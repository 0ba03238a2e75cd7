/*
 * Keeps one process-wide LoginManager that opens the login and bind-phone screens and holds the
 * callbacks those flows report to. login wraps the game's callback in a LoginResultHandler and
 * checks that SDK init succeeded and the network is up. It then either shows the auto-login dialog
 * for a saved account with a token, or opens LoginContainerActivity with a login type. The public
 * callback fields are shared state: LoginResultHandler sets stateCallback before calling
 * startBindPhone and clears it once anti-addiction has been started, and initBindPhone clears it
 * together with bindPhoneCallback. logout resets UserSession and reports to whichever
 * logoutCallback was set last.
 */
package gamesdk.channel.core.api.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torrevan.baselib.data.AccountBean;
import com.torrevan.baselib.utils.AccountHelper;
import com.torrevan.baselib.utils.AndroidSystemUtils;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.ToastUtils;
import com.torrevan.baselib.view.captcha.CaptchaLimitingManager;
import com.torrevan.logic.configs.LoginType;
import com.torrevan.logic.login.bean.response.BindPhoneResult;
import com.torrevan.logic.login.bean.response.LoginResult;
import com.torrevan.logic.login.ui.activity.LoginContainerActivity;
import com.torrevan.logic.manager.IGameCallBack;
import com.torrevan.plugin.zenvario.ZenvaRioManager;

import org.json.JSONObject;

import gamesdk.channel.core.ui.login.dialog.AutoLoginForDialog;
import sdk.core.account.login.ui.navigation.LoginNavigator;
import sdk.login.core.config.LoginConfig;
import sdk.login.core.data.UserSession;
import sdk.login.core.init.manager.SdkInitManager;

/**
 * 登录管理
 */
public class LoginManager {
    /**
     * The last Activity passed to login. startLoginActivity launches from it, so nothing opens
     * until login has run with a non-null Activity.
     */
    public Activity activity;
    /**
     * Holds the LoginResultHandler wrapper built by login, not the game's own callback, unless
     * setLoginCallback replaces it.
     */
    public IGameCallBack<LoginResult> loginCallback;
    public IGameCallBack<String> logoutCallback;
    public IGameCallBack<BindPhoneResult> bindPhoneCallback;
    /**
     * A run-once hook: LoginResultHandler sets it before opening the bind page and clears it from
     * inside state(), so it is gone after its first run.
     */
    public StateCallback stateCallback;

    public void clearStateCallback() {
        stateCallback = null;
    }

    public interface StateCallback {
        void state();
    }

    public IGameCallBack<BindPhoneResult> getBindPhoneCallback() {
        return bindPhoneCallback;
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance; only
     * the first caller that still finds it null inside the lock creates one.
     */
    public volatile static LoginManager instance = null;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public void logout(Activity activity) {
        if (activity == null) {
            return;
        }
        // This plain form of logout reports state 1; LoginResultHandler uses it after
        // anti-addiction failures.
        logout(activity, 1);
    }

    /**
     * 登出
     */
    public void logout(Activity activity, int state) {
        if (activity == null) {
            return;
        }
        try {
            // The session flags are cleared before the callback fires, so the game's logout
            // handler already sees a logged-out session. Clearing autoLogin also sends the next
            // login straight to the history-account screen unless the flag is set again.
            UserSession.autoLogin = false;
            UserSession.loggedIn = false;
            UserSession.resetState();
            // stops the anti-addiction report timer and the floating countdown
            ZenvaRioManager.getInstance().clear(activity);
            if (logoutCallback != null) {
                // The success payload is JSON text such as {"msg": <login_logout_success text>,
                // "state": 1}.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("msg", GetResUtils.getString(activity, "login_logout_success"));
                jsonObject.put("state", state);
                logoutCallback.onSuccess(jsonObject.toString());
            }
        } catch (Exception e) {
            // An exception from the session reset, the clear or the JSON building ends here with
            // code -1 and the login_logout_fail text; with no logoutCallback set it is dropped
            // silently.
            if (logoutCallback != null) {
                logoutCallback.onFailure(-1, GetResUtils.getString(activity, "login_logout_fail"));
            }
        }

    }

    /**
     * Before a bind that the user centre page starts, so that no callback left by an earlier login
     * or bind hears of it.
     */
    public void initBindPhone() {
        bindPhoneCallback = null;
        stateCallback = null;
    }

    public void setLogoutCallback(Context context, IGameCallBack<String> logoutCallback) {
        // Only the callback is stored, replacing any earlier one.
        this.logoutCallback = logoutCallback;
    }

    public void login(Activity activity, IGameCallBack<LoginResult> loginCallback) {
        if (null == activity) {
            return;
        }

        this.activity = activity;
        // The wrapper is stored before the init and network checks, so getLoginCallback points at
        // the new handler even after an early return. Those early returns call neither method of
        // the callback.
        this.loginCallback = new LoginResultHandler(activity, loginCallback);

        // if sdk init fail, ignore login
        if (!SdkInitManager.initSuccess) {
            // Failed init shows the limiting tips view and a toast, then stops without opening a
            // login screen.
            CaptchaLimitingManager.getInstance().showLimitingTipsView(activity, "", 2, true);
            ToastUtils.show(this.activity, this.activity.getString(GetResUtils.getStringId(this.activity, "sdk_init_fail_tips")));
            return;
        }

        // if network is disconnect,break.
        if (!AndroidSystemUtils.isNetworkConnected(this.activity)) {
            ToastUtils.show(this.activity, this.activity.getString(GetResUtils.getStringId(this.activity, "network_check_retry")));
            return;
        }

        LoginNavigator.getInstance().finishLogin();
        //自动登录
        if (UserSession.autoLogin) {
            // Auto-login needs a saved account that has a token. A missing account or an empty
            // mUserToken falls back to the screen for SdkInitManager.loginType.
            AccountBean accBean = AccountHelper.initAccount(SdkInitManager.getInstance().getContext());
            if (accBean == null) {
                startLoginActivity(SdkInitManager.loginType);
                return;
            }
            if (TextUtils.isEmpty(accBean.mUserToken)) {
                startLoginActivity(SdkInitManager.loginType);
                return;
            }

            //创建登录对话框
            AutoLoginForDialog autoLoginDialog = new AutoLoginForDialog(this.activity, accBean,new AutoLoginForDialog.Callback() {
                @Override
                public void onResult(int requestCode, String error) {
                    // Only result code -1 is handled, by opening the history-account screen; any
                    // other code does nothing here.
                    switch (requestCode){
                        case -1:{
                            startLoginActivity(LoginType.HISTORY_ACCOUNT_LOGIN_TYPE);
                        }
                    }
                }
            });
            autoLoginDialog.show();
            return;
        } else {
            startLoginActivity(LoginType.HISTORY_ACCOUNT_LOGIN_TYPE);
        }

    }


    /**
     * 绑定手机号
     */
    public void bindPhone(Activity activity, IGameCallBack<BindPhoneResult> bindPhoneCallback) {
        if (activity == null) {
            return;
        }
        // The callback is stored before the checks, so it receives the failures below and is also
        // the one startBindPhone reports to.
        this.bindPhoneCallback = bindPhoneCallback;
        String token = UserSession.userToken;

        //是否需要绑定手机号
        boolean needBindPhone = LoginConfig.showBindMobile;
        // If either check fails, code -1 is reported with a fixed Chinese message and no screen
        // opens.
        if (!needBindPhone) {
            bindPhoneCallback.onFailure(-1, "绑定手机号功能未开启");
            return;
        }
        if (TextUtils.isEmpty(token)) {
            bindPhoneCallback.onFailure(-1, "用户Token为空");
            return;
        }
        startBindPhone(activity);
    }

    //绑定手机号
    public void startBindPhone(Context context) {
        // This method is public so LoginResultHandler can open the bind page during login without
        // bindPhone's checks. Any exception from building or starting the Intent goes to whatever
        // bindPhoneCallback is set at that moment.
        try {
            JSONObject jsonObject = new JSONObject();
            // The page opens as mobile-code login, with a bindPhone extra holding {"type":
            // LoginType.BINDPHONE} as JSON text.
            jsonObject.put("type", LoginType.BINDPHONE);
            Intent intent = new Intent(context, LoginContainerActivity.class);
            intent.putExtra("loginType", LoginType.MOBILE_CODE_LOGIN_TYPE);
            intent.putExtra("bindPhone", jsonObject.toString());
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (bindPhoneCallback != null) bindPhoneCallback.onFailure(-1, e.getMessage());
        }
    }

    private void startLoginActivity(int loginType) {
        // Uses the activity field set by login, not a parameter.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoginContainerActivity.class);
        intent.putExtra("loginType", loginType);
        activity.startActivity(intent);
    }


    public IGameCallBack<LoginResult> getLoginCallback() {
        return loginCallback;
    }

    public void setLoginCallback(IGameCallBack<LoginResult> loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void setStateCallback(StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    public StateCallback getStateCallback() {
        return stateCallback;
    }
}
