/*
 * Implements the LoginSdk entry points as one lazily created shared instance that forwards each
 * call to the init, login, user-center and pay managers. doInit stores the activity that
 * submitExtraData later needs, so role data submitted before doInit is not reported. Login,
 * auto-login and phone binding return results through the caller's IGameCallBack. The privacy
 * check reads a stored consent flag and the agreement URLs configured in assets, then either opens
 * a consent dialog or reports success at once. Payment is handed to PayManager, while OpenSanBox
 * and the lifecycle and application hooks have empty bodies.
 */
package com.torrevan.logic.manager.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torrevan.baselib.data.AccountBean;
import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.AccountHelper;
import com.torrevan.baselib.utils.AssetsUtils;
import com.torrevan.baselib.utils.SharedPreferencesUtils;
import com.torrevan.logic.login.bean.response.BindPhoneResult;
import com.torrevan.logic.login.bean.response.LoginResult;
import com.torrevan.logic.manager.IGameCallBack;
import com.torrevan.logic.pay.PayParams;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.UserExtraData;

import gamesdk.login.core.api.AccountApi;
import gamesdk.channel.core.api.LoginSdk;
import sdk.login.core.init.manager.SdkInitManager;
import gamesdk.channel.core.api.login.LoginManager;
import gamesdk.channel.core.api.login.UserCenterLauncher;
import sdk.login.core.config.LoginConfig;
import sdk.login.core.data.UserSession;
import gamesdk.channel.core.ui.login.dialog.AutoLoginForDialog;
import sdk.core.base.ui.widget.dialog.ExitDialog;
import sdk.core.base.ui.widget.dialog.PrivacyDialog;

import java.util.Map;

public class EdfSDKManager implements LoginSdk {
    /**
     * getInstance uses double-checked locking, which relies on this field being volatile so no
     * thread sees a partly built instance.
     */
    public volatile static EdfSDKManager mInstance;

    public static EdfSDKManager getInstance() {
        if (mInstance == null) {
            synchronized (EdfSDKManager.class) {
                if (mInstance == null) {
                    mInstance = new EdfSDKManager();
                }
            }
        }
        return mInstance;
    }

    public Activity mActivity;

    @Override
    public void doInit(Activity act, boolean isDebug, IGameCallBack<String> callBack) {
        // Kept for later calls: submitExtraData uses this activity, so it relies on doInit having
        // run.
        this.mActivity = act;
        SdkInitManager.getInstance().init(act, isDebug, callBack);
    }

    @Override
    public void showPrivacyDialog(Activity act, IGameCallBack<String> callBack) {
        // Both checks return silently, so the caller gets no callback in either case.
        if (act == null || callBack == null) {
            return;
        }
        showPrivacyDialogMethod(act, callBack);
    }

    @Override
    public void doLogin(Activity act, String methodName, IGameCallBack<LoginResult> callBack) {
        // A null activity is reported through the callback with code -1 and never reaches
        // LoginManager.
        if (act == null) {
            callBack.onFailure(-1, "activity is null");
            return;
        }
        LoginManager.getInstance().login(act, callBack);
    }

    @Override
    public void autoLogin(Activity act, IGameCallBack<LoginResult> callBack) {
        // The login result goes to LoginManager's callback. AccountApi.tokenLogin only gets a
        // finish listener, which just logs.
        LoginManager.getInstance().setLoginCallback(callBack);

        // Reads the last-used account; when none is stored, failure is reported with -1 and no
        // token login is tried.
        AccountBean preAccount = AccountHelper.initAccount(act);
        if (preAccount == null) {
            callBack.onFailure(-1, "Last Login Account is null");
            return;
        }
        // Replays the stored token, user name and login type of the last account.
        AccountApi.tokenLogin(act, preAccount.mUserToken, preAccount.mUserName, preAccount.mLoginType,
                new AutoLoginForDialog.DoneCallback() {
                    @Override
                    public void onDone() {
                        LogUtils.d("Auto Login finish");
                    }
                });
    }

    @Override
    public void userLogoutStateListener(Context context, IGameCallBack<String> callBack) {
        LoginManager.getInstance().setLogoutCallback(context, callBack);
    }

    @Override
    public void gotoCustomerService(Activity context) {
        if (context != null) {
            // Customer service opens the user-center home page, while showUserCenter opens the
            // user center itself; a null activity does nothing in both.
            UserCenterLauncher.getInstance().openHomePage(context);
        }
    }

    @Override
    public void doPay(Activity act, PayParams.PreOrderParamBean params, PayManager.PayCallBackListener listener) {
        if (act == null) {
            return;
        }

        // Token and listener checks happen in PayManager; here only a null activity is filtered
        // out, and no callback is made in that case.
        PayManager.getInstance().doPay(act, params, listener);
    }

    @Override
    public void OpenSanBox(Activity activity) {

    }

    @Override
    public void showUserCenter(Activity act) {
        if (act == null) {
            return;
        }
        UserCenterLauncher.getInstance().openUserCenter(act);
    }

    @Override
    public void doExitGame(Activity act, boolean keepAlive) {
        if (act == null) {
            return;
        }
        // With keepAlive the session state is cleared and no dialog appears; otherwise only the
        // exit dialog is shown, and this method does not reset the session.
        if (keepAlive) {
            UserSession.resetState();
        } else {
            new ExitDialog(act).show();
        }
    }

    @Override
    public void doSwitchAccount(Activity act) {
        // Switching account calls logout without an extra argument, whereas doLogout passes 2.
        LoginManager.getInstance().logout(act);
    }

    @Override
    public void doLogout(Activity act) {
        LoginManager.getInstance().logout(act, 2);
    }

    @Override
    public void bindPhoneResult(Activity act, IGameCallBack<BindPhoneResult> callBack) {
        if (act == null) {
            callBack.onFailure(-1, "activity is null");
            return;
        }
        LoginManager.getInstance().bindPhone(act, callBack);
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        // The current user id is written onto the data before the role report, and the report also
        // needs the activity stored by doInit.
        if (!TextUtils.isEmpty(String.valueOf(UserSession.userId))) {
            data.setUserId(String.valueOf(UserSession.userId));
            if (mActivity != null) {
                Point.doPointRole(mActivity, data);
            }
        }
    }

    @Override
    public void fetchIsAddiction(Activity act, IGameCallBack<Boolean> callBack) {
        // No lookup is made: onSuccess always receives false.
        callBack.onSuccess(false);
    }

    @Override
    public int getLastLoginType(Activity act) {
        // Returns the login type of the last stored account, or -1 when none is stored.
        AccountBean account = AccountHelper.initAccount(act);
        if (account != null) {
            return account.mLoginType;
        }
        return -1;
    }

    @Override
    public String getChannelSortId(Context context) {
        // A null context yields an empty string, and the channel id is not read from assets.
        if (context == null) {
            return "";
        }
        return AssetsUtils.getChannelSortId(context);
    }

    /**
     * This hook and each lifecycle or application hook below has an empty body, so forwarding
     * those events here has no effect.
     */
    @Override
    public void onCreate(Activity act) {

    }

    @Override
    public void onStart(Activity act) {

    }

    @Override
    public void onStop(Activity act) {

    }

    @Override
    public void onNewIntent(Activity act, Intent intent) {

    }

    @Override
    public void onResume(Activity act) {

    }

    @Override
    public void onRestart(Activity act) {

    }

    @Override
    public void onPause(Activity act) {

    }

    @Override
    public void onDestroy(Activity act) {

    }

    @Override
    public void appOnCreate(Application application) {

    }

    @Override
    public void appAttachBaseContext(Application application) {

    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {

    }

    //#region 程序化加载协议
    private void showPrivacyDialogMethod(final Activity act, final IGameCallBack<String> callBack) {
        // Consent is read from file EDF_AGREEMENT_FILE, key EDF_AGREEMENT_STATE; this method reads
        // it but never writes it.
        boolean isAgreePrivacy = SharedPreferencesUtils.getBooleanValueFormXML(act,
                "EDF_AGREEMENT_FILE", "EDF_AGREEMENT_STATE");
        Map<String, String> params = AssetsUtils.getPrivacyParams(act);
        // Missing privacy parameters do not block the game: the callback still gets onSuccess,
        // with a message noting the configuration error.
        if (params == null) {
            LogUtils.d("协议地址配置存在问题，请联系客服处理");
            callBack.onSuccess("配置文件错误");
            return;
        }
        String isProtocol = params.get("EDF_ISPROTOCOL");
        String privacyUrl = params.get("PRIVACY_AGREEMENT_URL");
        String userserviceAgreementUrl = params.get("USER_AGREEMENT_URL");

        // Only the exact string "true" turns the agreement flow on; null, other casing or any
        // other value goes straight to success.
        if ("true".equals(isProtocol)) {
            // Empty URLs are only logged. They are still copied into LoginConfig and the dialog
            // still opens.
            if (TextUtils.isEmpty(privacyUrl) || TextUtils.isEmpty(userserviceAgreementUrl)) {
                LogUtils.d("协议地址配置存在问题，请联系客服处理");
            }
            LoginConfig.privacyAgreementUrl = privacyUrl;
            LoginConfig.userAgreementUrl = userserviceAgreementUrl;

            // Without stored consent the dialog decides: agreeing reports success, while declining
            // shows the exit dialog and leaves the callback uncalled.
            if (!isAgreePrivacy) {
                new PrivacyDialog(act, -1L, new PrivacyDialog.PrivacyListener() {
                    @Override
                    public void onPrivacyResult(boolean isAgree) {
                        if (isAgree) {
                            callBack.onSuccess("已同意隐私协议");
                        } else {
                            new ExitDialog(act).show();
                        }
                    }
                }).show();
            } else {
                callBack.onSuccess("已同意隐私协议");
            }
        } else {
            callBack.onSuccess("已同意隐私协议");
        }
    }
    //#endregion

}
