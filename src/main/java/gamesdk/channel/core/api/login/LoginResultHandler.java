/*
 * Wraps the game's login callback so that a successful login passes through several steps before
 * the game hears of it. First comes the privacy check, then phone binding when LoginConfig
 * requires it and the account has no mobile number, then the real-name anti-addiction check. Each
 * step hands the same LoginResult to the next through a nested IGameCallBack. The bind step waits
 * on LoginManager's shared stateCallback, so everything after it runs only when that hook is
 * invoked. Failures of the login itself pass straight to the game, and anti-addiction codes 201 to
 * 206 log the user out before reporting failure.
 */
package gamesdk.channel.core.api.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.AccountHelper;
import com.torrevan.baselib.utils.DBHelper;
import com.torrevan.logic.login.bean.response.LoginResult;
import com.torrevan.logic.manager.IGameCallBack;
import com.torrevan.plugin.zenvario.ZenvaRioManager;
import com.torrevan.plugin.zenvario.util.Constant;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ActionData;

import java.util.List;

import gamesdk.channel.core.helper.ApiHolder;
import sdk.core.base.ui.widget.dialog.ExitDialog;
import sdk.core.base.ui.widget.dialog.PrivacyDialog;
import sdk.login.core.config.LoginConfig;
import sdk.login.core.data.UserSession;

public class LoginResultHandler implements IGameCallBack<LoginResult> {

    public Activity activity;
    public IGameCallBack<LoginResult> callback;

    public LoginResultHandler(Activity activity, IGameCallBack<LoginResult> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    //成功回调接口

    @Override
    public void onSuccess(LoginResult loginResult) {
        // A null result, activity or callback ends here silently: no step runs and the game gets
        // no answer.
        if (null == loginResult || activity == null || callback == null) {
            return;
        }

        // ApiHolder.onLogin runs before the game callback, and the activation point is recorded
        // once the chain has started. The game hears success at the chain's end: privacy,
        // phone binding, then anti-addiction.
        ApiHolder.onLogin(activity);
        confirmPrivacy(loginResult, new IGameCallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                verifyMobile(result, callback);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });

        Point.doPoint(activity, new ActionData("EV-Activation", 300));
    }

    //隐私弹窗
    private void confirmPrivacy(LoginResult loginResult, IGameCallBack<LoginResult> callback) {
        // Declining shows an ExitDialog and calls neither method of the next-step callback, so the
        // login stops with neither success nor failure.
        long userId = loginResult.userId;
        showPrivacyDialog(userId, LoginConfig.forceAgreementAlert, isPrivacyAgreed(userId), new PrivacyDialog.PrivacyListener() {
            @Override
            public void onPrivacyResult(boolean permission) {
                if (permission) {
                    callback.onSuccess(loginResult);
                } else {
                    //隐私协议被拒绝
                    if (activity != null) {
                        ExitDialog declinedDialog = new ExitDialog(activity);
                        declinedDialog.show();
                    }
                }
            }
        });
    }

    //绑定手机
    private void verifyMobile(LoginResult loginResult, IGameCallBack<LoginResult> callback) {
        if (activity == null) {
            return;
        }
        //是否需要绑定手机号
        boolean needBindPhone = LoginConfig.showBindMobile;
        //先判断是否需要手机号绑定，如果不需要，再防沉迷验证，如果需要先验证手机号。
        if (!needBindPhone) {
            // With binding turned off, anti-addiction starts at once, whatever the mobile number.
            startZenvaRio(activity, loginResult, callback);
            return;
        }
        String mobile = loginResult.getMobile();
        // showBindMobile is known to be true here, so only an empty mobile decides. Example:
        // mobile "" registers the hook and opens the bind page, while a non-empty mobile goes
        // straight to anti-addiction.
        if (LoginConfig.showBindMobile && TextUtils.isEmpty(mobile)) {
            //回调防沉迷验证方法
            LoginManager.getInstance().setStateCallback(new LoginManager.StateCallback() {
                @Override
                public void state() {
                    startZenvaRio(activity, loginResult, callback);
                    LoginManager.getInstance().clearStateCallback();
                }
            });
            // The page is opened through startBindPhone directly, so bindPhone's checks do not run
            // and bindPhoneCallback is not replaced.
            LoginManager.getInstance().startBindPhone(activity);
        } else {
            /** 防沉迷*/
            startZenvaRio(activity, loginResult, callback);
        }
    }



    private void startZenvaRio(Context activity, final LoginResult result, final IGameCallBack<LoginResult> callback) {
        if (this.activity == null) {
            return;
        }
        //实名认证
        if (!Constant.NEEDLOGINAUTH) {
            callback.onSuccess(result);
            return;
        }
        // The listener is set on the shared ZenvaRioManager before antiStart and replaces any
        // earlier one, so only the latest login's steps receive the result.
        ZenvaRioManager.getInstance().setAntiCallBack(new ZenvaRioManager.AntiCallBack() {
            @Override
            public void state(int code, String msg) {
                // Codes 201 through 206 each log out, then fail with the same code and message;
                // any other code, for example 200, reports the login result as success.
                switch (code) {
                    case 201:
                        // Logout runs before onFailure, so UserSession is already reset and the logout
                        // callback has fired with state 1 when the game sees the failure.
                        logout(LoginResultHandler.this.activity);
                        callback.onFailure(code, msg);
                        break;
                    case 202:
                        logout(LoginResultHandler.this.activity);
                        callback.onFailure(code, msg);
                        break;
                    case 203:
                        logout(LoginResultHandler.this.activity);
                        callback.onFailure(code, msg);
                        break;
                    case 204:
                        logout(LoginResultHandler.this.activity);
                        callback.onFailure(code, msg);
                        break;
                    case 205:
                        logout(LoginResultHandler.this.activity);
                        callback.onFailure(code, msg);
                        break;
                    case 206:
                        logout(LoginResultHandler.this.activity);
                        callback.onFailure(code, msg);
                        break;
                    default:
                        callback.onSuccess(result);
                        break;
                }
            }
        });
        // If userToken or realNameInfo is null, antiStart is skipped and the game callback never
        // fires for this login.
        if (UserSession.userToken != null && UserSession.realNameInfo != null) {
            // The user id is passed as its decimal string and realNameInfo as Gson JSON, with
            // LoginConfig.serviceUrl as the last argument.
            ZenvaRioManager.getInstance().antiStart(this.activity,
                    UserSession.userToken,
                    String.valueOf(result.userId),
                    new Gson().toJson(UserSession.realNameInfo),
                    LoginConfig.serviceUrl
            );
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Login failures skip all the steps and reach the game unchanged.
        if (callback == null) return;
        callback.onFailure(code, msg);
    }

    private boolean isPrivacyAgreed(long userId) {
        // Searches the saved accounts one by one for this userId. The first match's
        // isAgreementPrivacy decides, and no match counts as not agreed, so an account with no
        // saved record sees the dialog when it is forced.
        List<DBHelper.SdkAccount> sdkAccounts = AccountHelper.getDbAccountsList(activity);
        for (DBHelper.SdkAccount sdkAccount : sdkAccounts) {
            LogUtils.i("adc_edf", sdkAccount.userId + " ?=   " + userId);
            if (sdkAccount.userId == userId) {
                return sdkAccount.isAgreementPrivacy;
            }
        }
        /*隐私政策是否同意*/
        return false;
    }

    private void showPrivacyDialog(long userId, boolean needPrivacy, boolean isPrivacyAgreed, PrivacyDialog.PrivacyListener privacyListener) {
        // Any one of three conditions passes the check at once: privacy is not forced, it is
        // already agreed, or there is no activity to show a dialog on. Example:
        // forceAgreementAlert false gives onPrivacyResult(true) with no dialog.
        if (!needPrivacy || isPrivacyAgreed || activity == null) {
            privacyListener.onPrivacyResult(true);
            return;
        }
        PrivacyDialog privacyDialog = new PrivacyDialog(activity, userId, privacyListener);
        privacyDialog.show();
    }

    private void logout(Activity activity) {
        // Uses the one-argument logout, so the game's logout callback sees state 1.
        LoginManager.getInstance().logout(activity);
    }

}
