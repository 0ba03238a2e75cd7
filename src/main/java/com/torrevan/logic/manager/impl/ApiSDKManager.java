/*
 * Implements LoginSdk by handing calls to the login, account, pay and analytics components, with
 * most activity lifecycle hooks left empty. Login results travel through a callback registered
 * with LoginManager: autoLogin and doLogin install a LoginResultHandler before starting a flow,
 * while failures found before any flow starts go straight to the game's callback. doInit stores
 * the activity in mActivity, which doLogin and submitExtraData read later. onActivityResult routes
 * sign-in and payment results, and onDestroy releases the init manager and closes the login
 * navigator. Bind phone, account switch and channel id are handed on to EdfSDKManager.
 */
package com.torrevan.logic.manager.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torrevan.baselib.data.AccountBean;
import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.AccountHelper;
import com.torrevan.baselib.utils.AssetsUtils;
import com.torrevan.baselib.utils.SharedPreferencesUtils;
import com.torrevan.baselib.utils.ToastUtils;
import com.torrevan.baselib.view.captcha.util.ConstantUtils;
import com.torrevan.logic.login.bean.response.BindPhoneResult;
import com.torrevan.logic.login.bean.response.LoginResult;
import com.torrevan.logic.manager.IGameCallBack;
import com.torrevan.logic.pay.PayParams;
import com.torrevan.logic.view.DebugPanelActivity;
import com.torrevan.plugin.zenvario.util.Constant;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ActionData;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;
import com.tormerel.jtlyanalytics.plugin.point.entity.UserExtraData;

import sdk.login.core.config.LoginConfig;
import sdk.login.core.data.UserSession;
import gamesdk.login.core.api.AccountApi;
import sdk.account.login.impl.channel.FacebookLogin;
import sdk.account.login.impl.channel.GoogleLogin;
import sdk.account.login.impl.channel.HuaweiLogin;
import gamesdk.channel.core.ui.login.dialog.AutoLoginForDialog;
import sdk.core.base.ui.widget.dialog.PrivacyDialog;
import sdk.core.base.ui.widget.dialog.ExitDialog;
import sdk.core.account.login.ui.navigation.LoginNavigator;
import sdk.internal.core.pay.huawei.HuaweiIapManager;
import gamesdk.channel.core.api.LoginSdk;
import gamesdk.channel.core.api.login.LoginManager;
import gamesdk.channel.core.api.login.LoginResultHandler;
import sdk.login.core.init.manager.SdkInitManager;
import gamesdk.channel.core.api.login.UserCenterLauncher;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单例, 实际的SDK接口实现类.
 */
public class ApiSDKManager implements LoginSdk {

    /**
     * Set by doInit. doLogin's result handler and submitExtraData read this field instead of
     * their own activity argument, so they depend on doInit having run first.
     */
    public Activity mActivity;
    /**
     * Reads the integer vipLevel from a role JSON string; malformed JSON, a missing key or a value
     * optInt can't turn into a number gives 0. For example {"vipLevel":5} gives 5 and {} gives 0.
     */
    public static int getVipLevelFromExt(String roleExt) {
        int vipLevel = 0;
        try {
            JSONObject jsonObject = new JSONObject(roleExt);
            vipLevel = jsonObject.optInt("vipLevel");
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return vipLevel;
    }
    @Override
    public void OpenSanBox(Activity activity) {
        if (ConstantUtils.isDebugPanel) {
            activity.startActivity(new Intent(activity, DebugPanelActivity.class));
        } else {
            ToastUtils.showLong(activity, "function is Invalid");
        }

    }

    /**
     * Application-level hooks required by LoginSdk; neither does anything.
     */
    @Override
    public void appAttachBaseContext(Application application) {

    }

    @Override
    public void appOnCreate(Application application) {

    }

    @Override
    public void autoLogin(Activity activity, final IGameCallBack<LoginResult> back) {
        // The callback is set before the account checks. On success, back is reached only through
        // this handler, because onDone below just logs.
        LoginManager.getInstance().setLoginCallback(new LoginResultHandler(activity, back));
        // initAccount gives the last stored account; with none, back fails at once and no token
        // login starts.
        final AccountBean accountBean = AccountHelper.initAccount(activity);
        if (accountBean == null) {
            back.onFailure(-1, "Last Login Account is null");
            return;
        }
        LogUtils.d("Auto Login accountBean : " + accountBean.mUserId);
        // When UserSession.autoLogin is off, back fails with a different message; both failures
        // use code -1, so only the message tells them apart.
        if (UserSession.autoLogin) {
            LogUtils.d("Auto Login Global.isAutoLogin : " + UserSession.autoLogin);
            // Reuses the stored token, user name and login type.
            AccountApi.tokenLogin(activity, accountBean.mUserToken, accountBean.mUserName, accountBean.mLoginType, new AutoLoginForDialog.DoneCallback() {
                @Override
                public void onDone() {
                    LogUtils.d("Auto Login finish");
                }
            });
        } else {
            back.onFailure(-1, "auto login closed");
        }

    }

    @Override
    public void bindPhoneResult(Activity activity, IGameCallBack<BindPhoneResult> back) {
        // Bind phone, switch account and the channel id are EdfSDKManager's jobs.
        EdfSDKManager.getInstance().bindPhoneResult(activity, back);
    }

    @Override
    public void doExitGame(Activity activity, boolean keepAlive) {
        if (activity == null) {
            return;
        }
        // keepAlive true only resets the session state and leaves the activity running. False
        // finishes this activity and the ones below it in its task, then ends the process with
        // status 0, so code after the call never runs.
        if (keepAlive) {
            UserSession.resetState();
        } else {
            activity.finishAffinity();
            System.exit(0);
        }
    }

    @Override
    public void doInit(Activity activity, boolean isDebug, IGameCallBack<String> back) {
        // A second doInit replaces the stored activity.
        mActivity = activity;
        SdkInitManager.getInstance().init(activity, isDebug, back);
    }

    @Override
    public void doLogin(Activity activity, String loginType, final IGameCallBack<LoginResult> back) {
        // Without a callback nothing happens: no handler is registered and no event is recorded.
        if (back == null) {
            return;
        }
        LoginManager.getInstance().setLoginCallback(new LoginResultHandler(mActivity, back));
        // loginType is matched case-sensitively against GOOGLE, FACEBOOK and HUAWEI; any other
        // value, null included, takes the tourist branch. Each branch records its own analytics
        // event before starting its flow.
        if ("GOOGLE".equals(loginType)) {
            Point.doPoint(activity, new ActionData("EV-ClickLGFTP03"));
            LoginNavigator.getInstance().thirdPartyLogin(activity, "GOOGLE", null);
        } else if ("FACEBOOK".equals(loginType)) {
            Point.doPoint(activity, new ActionData("EV-ClickLGFTP02"));
            LoginNavigator.getInstance().thirdPartyLogin(activity, "FACEBOOK", null);
        } else if ("HUAWEI".equals(loginType)) {
            Point.doPoint(activity, new ActionData("EV-ClickLGFTP05"));
            LoginNavigator.getInstance().thirdPartyLogin(activity, "HUAWEI", null);
        } else {
            Point.doPoint(activity, new ActionData("EV-ClickLGFTP04"));
            // When the agreement must be forced, the agreement screen opens instead of a direct
            // tourist login.
            if (LoginConfig.forceAgreementAlert) {
                LoginNavigator.getInstance().openAgreement(activity, null);
            } else {
                // Reuses the last tourist account's user id when one is found; otherwise an empty
                // id is passed.
                AccountBean tourist = AccountHelper.getLastTourist(activity, 8);
                if (tourist != null) {
                    AccountApi.touristLogin(activity, String.valueOf(tourist.mUserId));
                } else {
                    AccountApi.touristLogin(activity, "");
                }
            }
        }
    }

    @Override
    public void doLogout(Activity activity) {
        LoginManager.getInstance().logout(activity, 2);
    }

    @Override
    public void doPay(Activity activity, PayParams.PreOrderParamBean payParams, PayManager.PayCallBackListener mPayCallBackListener) {
        // A null activity returns without calling the listener.
        if (activity == null) {
            return;
        }
        PayManager.getInstance().doPay(activity, payParams, mPayCallBackListener);
    }

    @Override
    public void doSwitchAccount(Activity activity) {
        EdfSDKManager.getInstance().doSwitchAccount(activity);
    }

    @Override
    public void fetchIsAddiction(Activity activity, final IGameCallBack<Boolean> back) {
        // The real-name switch the init answer set (openLoginRealName).
        back.onSuccess(Constant.NEEDLOGINAUTH);
    }

    @Override
    public String getChannelSortId(Context context) {
        return EdfSDKManager.getInstance().getChannelSortId(context);
    }

    @Override
    public int getLastLoginType(Activity activity) {
        AccountBean accountBean = AccountHelper.initAccount(activity);
        // -2: the agreement has to be shown first, -1: no previous account
        if (LoginConfig.forceAgreementAlert) {
            return -2;
        }
        return accountBean != null ? accountBean.mLoginType : -1;

    }

    @Override
    public void gotoCustomerService(Activity activity) {
        if (activity != null) {
            UserCenterLauncher.getInstance().openHomePage(activity);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.e("EDF", "Container Activity onActivityResult code = " + requestCode);
        // The three sign-in clients are checked independently: a null client is skipped, and each
        // client whose request code equals requestCode receives the result.
        if (GoogleLogin.getInstance() != null) {
            if (GoogleLogin.getInstance().getRequestCode() == requestCode) {
                GoogleLogin.getInstance().onActivityResult(requestCode, resultCode, data);
            }
        }

        if (FacebookLogin.getInstance() != null) {
            if (FacebookLogin.getInstance().getRequestCode() == requestCode) {
                FacebookLogin.getInstance().onActivityResult(requestCode, resultCode, data);
            }
        }

        if (HuaweiLogin.getInstance() != null) {
            if (HuaweiLogin.getInstance().getRequestCode() == requestCode) {
                HuaweiLogin.getInstance().onActivityResult(requestCode, resultCode, data);
            }
        }

        // channel 5 forwards results to the Huawei in-app payment client
        if ("5".equals(AssetsUtils.getChannelSortId(activity))) {
            // Passed on whatever the request code.
            HuaweiIapManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        // Runs when the host activity's destroy is forwarded here.
        SdkInitManager.getInstance().release();
        LoginNavigator.getInstance().finishLogin();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void showPrivacyDialog(final Activity activity, final IGameCallBack<String> back) {
        // Earlier consent stored in the EDF_AGREEMENT_FILE preferences means the dialog is
        // skipped.
        boolean isAgreement = SharedPreferencesUtils.getBooleanValueFormXML(activity, "EDF_AGREEMENT_FILE", "EDF_AGREEMENT_STATE");
        Map<String, String> params = AssetsUtils.getPrivacyParams(activity);
        // With no privacy config back still gets onSuccess, only with a different message, so the
        // game goes on in either case.
        if (params == null) {
            LogUtils.d("协议地址配置存在问题，请联系客服处理");
            back.onSuccess("配置文件错误");
            return;
        }
        String privacyMode = params.get("EDF_ISPROTOCOL");
        String privacyUrl = params.get("PRIVACY_AGREEMENT_URL");
        String userAgreementUrl = params.get("USER_AGREEMENT_URL");

        // Only the exact string "true" turns the privacy flow on; any other value or a missing key
        // succeeds at once.
        if ("true".equals(privacyMode)) {
            // Empty URLs are only logged. They are still stored in LoginConfig and the flow goes on.
            if (TextUtils.isEmpty(privacyUrl) || TextUtils.isEmpty(userAgreementUrl)) {
                LogUtils.d("协议地址配置存在问题，请联系客服处理");
            }
            LoginConfig.privacyAgreementUrl = privacyUrl;
            LoginConfig.userAgreementUrl = userAgreementUrl;
            // Declining shows ExitDialog and back is not called, so the game receives no answer in
            // that case.
            if (!isAgreement) {
                PrivacyDialog privacyDialog = new PrivacyDialog(activity, -1L, new PrivacyDialog.PrivacyListener() {
                    @Override
                    public void onPrivacyResult(boolean isAgree) {
                        if (isAgree) {
                            back.onSuccess("已同意隐私协议");
                        } else {
                            new ExitDialog(activity).show();
                        }
                    }
                });
                privacyDialog.show();
            } else {
                back.onSuccess("已同意隐私协议");
            }
        } else {
            back.onSuccess("已同意隐私协议");
        }
    }

    @Override
    public void showUserCenter(Activity activity) {

        // A null activity is ignored.
        if (activity == null) {
            return;
        }
        UserCenterLauncher.getInstance().openUserCenter(activity);
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        // A userId of 0 counts as not logged in, so the data is dropped without notice. Otherwise
        // the caller's user id is overwritten with UserSession.userId.
        if (0 != UserSession.userId) {
            extraData.setUserId(String.valueOf(UserSession.userId));
            // Both analytics events need mActivity, so before doInit they are skipped even though
            // extraData's user id has already been overwritten.
            if (mActivity != null) {
                Point.doPointRole(mActivity, extraData);
                // The click event takes its name from extraData.getAction().
                Point.doCLICK(mActivity, new ClickData(extraData.getAction(), String.valueOf(UserSession.userId)));
            }
        }
    }

    @Override
    public void userLogoutStateListener(Context context, final IGameCallBack<String> logoutCallback) {
        // Registration only; the callback is not invoked here.
        LoginManager.getInstance().setLogoutCallback(context, logoutCallback);
    }


    /**
     * Holder idiom: the JVM creates the instance when InstanceHolder is first used, and class
     * initialization makes that creation thread-safe without a lock.
     */
    public static class InstanceHolder {
        public static ApiSDKManager instance = new ApiSDKManager();
    }

    public ApiSDKManager() {
    }

    public static ApiSDKManager getInstance() {

        return InstanceHolder.instance;
    }

    public void killAppProcess() {
    }
}
