/*
 * Runs the SDK's startup handshake. A singleton stores the entry Activity and its application
 * Context. It then posts device identifiers to an init endpoint and turns the response into static
 * LoginConfig switches, the main and available login types, a captcha app id and a debug-panel
 * flag. On the request path, success is reported only from the real-name component's own callback,
 * and each failure sets initSuccess false and calls onFailure with -1. init must come first,
 * because startInit does nothing while an Activity or the Context is null, and release clears them
 * again.
 */
package sdk.login.core.init.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torrevan.baselib.https.bean.ResultBean;
import com.torrevan.baselib.https.callback.GsonCallback;
import com.google.gson.Gson;
import com.tormerel.jtlyanalytics.utils.DebugHelper;
import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.AndroidSystemUtils;
import com.torrevan.baselib.utils.DeviceUtils;
import com.torrevan.baselib.utils.SharedPreferencesUtils;
import com.torrevan.baselib.view.DialogManager;
import com.torrevan.baselib.view.captcha.CaptchaLimitingManager;
import com.torrevan.baselib.view.captcha.util.ConstantUtils;
import com.torrevan.logic.configs.LoginType;
import com.torrevan.logic.login.bean.request.SDKInitBean;
import com.torrevan.logic.login.bean.response.SdkInitReposeBean;
import com.torrevan.logic.login.ui.activity.LoginContainerActivity;
import com.torrevan.logic.manager.IGameCallBack;
import com.torrevan.plugin.zenvario.ZenvaRioManager;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ActionData;

import sdk.login.core.config.LoginConfig;
import zenvario.network.ApiClient;
import sdk.core.base.ui.widget.dialog.ExitDialog;
import sdk.core.base.ui.widget.dialog.PrivacyDialog;
import sdk.platform.core.module.device.DeviceIdStore;
import gamesdk.login.core.api.LoginUiHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 初始化接口类
 */
public class SdkInitManager {
    /**
     * The Activity given to init; updateActivity falls back to it when the current Activity is
     * some other class.
     */
    public Activity baseActivity;
    /**
     * The current Activity, used for the network check, the request, dialogs and the real-name
     * init; updateActivity may swap it.
     */
    public Activity activity;
    public Context appContext;
    /**
     * Static but assigned through this in init; retryInit reuses it as the debug flag.
     */
    public static boolean debugMode;
    public static int loginType; // 1 MOBILE, 2 CUSTOMER, 3 EMAIL, 9 ONE_KEY 或未指定
    /**
     * Set from the server's loginMethods string after LoginUiHelper filters it; an empty string
     * keeps the previous value, which may be null.
     */
    public static String[] availableLoginTypes;

    public static final String DEVICE_ID_KEY = "deviceId";
    public static final String GRAY_VERSION_KEY = "grayversion";
    /**
     * SharedPreferences file that keeps the device id returned by the server.
     */
    public static final String DEVICE_ID_FILE = "edfdeviceids";
    /**
     * Outcome of the latest init attempt; every failure path sets it false, and a successful
     * real-name init or agreement check sets it true.
     */
    public static boolean initSuccess = false;
    /**
     * Kept so retryInit can repeat the request with the same callback.
     */
    public static IGameCallBack<String> initCallback = null;

    /**
     * Lazy holder idiom: the JVM creates the instance when SingletonHolder is first loaded, which
     * class initialization makes thread-safe.
     */
    public static SdkInitManager getInstance() {
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        public static final SdkInitManager instance = new SdkInitManager();
    }

    public SdkInitManager() {
    }

    /**
     * Application context saved by init; null before init and after release.
     */
    public Context getContext() {
        return appContext;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * @param activity   入口Activity
     * @param isTest     是否调试模式
     * @param initResult 初始化结果回调
     */
    public void init(Activity activity, boolean isTest, final IGameCallBack<String> initResult) {
        // Both Activity fields get the same Activity here, so updateActivity starts with current
        // equal to base.
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        this.baseActivity = activity;
        this.debugMode = isTest;
        this.initCallback = initResult;
        startInit(isTest, initResult);
    }

    /**
     * No-op until init has stored a callback; also triggered by the captcha limiter when it
     * reports code 3.
     */
    public void retryInit() {
        if (initCallback == null) {
            return;
        }
        startInit(debugMode, initCallback);
    }

    private void startInit(boolean isTest, final IGameCallBack<String> initResult) {
        // Returns without calling the callback, for example after release has cleared these
        // fields.
        if (activity == null || baseActivity == null || appContext == null) {
            return;
        }
        DebugHelper.getInstance().setDebugValues(isTest);
        LoginConfig.packageName = appContext.getPackageName();
        DeviceUtils.init(activity);
        // The captcha limiter calls back with a code type, and only type 3 starts a new init
        // attempt.
        CaptchaLimitingManager.getInstance().setCallHttpRequest(new CaptchaLimitingManager.CallHttpRequest() {
            @Override
            public void result(int codeType) {
                //重试初始化接口
                if (3 == codeType) {
                    retryInit();
                }
            }
        });
        // When offline, shows the limiting tips view (type 2) and returns without calling
        // initResult, leaving the result pending until a retry.
        if (!AndroidSystemUtils.isNetworkConnected(activity)) {
            CaptchaLimitingManager.getInstance().showLimitingTipsView(activity, "", 2, true);
            return;
        }
        // Sends the request bean as JSON; if buildSdkInitBean returned null, Gson serializes it as
        // the text "null".
        ApiClient.getInstance().postWithAuth(activity, "/login/user/init?", new Gson().toJson(buildSdkInitBean()), new GsonCallback<ResultBean<SdkInitReposeBean>>() {
            @Override
            public void onFailure(ResultBean<SdkInitReposeBean> sdkInitReposeBeanResultBean) {
                // A null result (the server was not reached) fails like a server error, without a
                // server code.
                initSuccess = false;
                if (sdkInitReposeBeanResultBean == null) {
                    CaptchaLimitingManager.getInstance().showLimitingTipsView(activity, "", 2, true);
                    initResult.onFailure(-1, "SDK INIT FAILURE");
                    return;
                }
                // Both failure branches show the type-2 tips view before reporting; for code 500
                // and message "busy" the text is "ServerCode : 500 : ServerMsg : busy".
                CaptchaLimitingManager.getInstance().showLimitingTipsView(activity, "", 2, true);
                initResult.onFailure(-1, "ServerCode : " + sdkInitReposeBeanResultBean.getCode() + " : ServerMsg : " + sdkInitReposeBeanResultBean.getMsg());
            }

            @Override
            public void onFinish(ResultBean<SdkInitReposeBean> sdkInitReposeBeanResultBean) {
                try {
                    // Records activation event 200 as soon as a response arrives, before any
                    // validation; event 100 is recorded only on final success.
                    Point.doPoint(appContext, new ActionData("EV-Activation", 200));
                    // A null data object makes the next line throw, which the catch below reports
                    // as an init failure.
                    SdkInitReposeBean sdkInitReposeBean = sdkInitReposeBeanResultBean.getData();
                    String newDeviceId = sdkInitReposeBean.getDeviceId();
                    SdkInitReposeBean.UiConfigBean uiConfig = sdkInitReposeBean.getUiConfig();
                    SdkInitReposeBean.LoginMethodConfigBean loginMethodConfig = sdkInitReposeBean.getLoginMethodConfig();
                    SdkInitReposeBean.RealNameConfigBean realNameConfig = sdkInitReposeBean.getRealNameConfig();
                    SdkInitReposeBean.ThirdPartySdkConfigBean thirdPartySdkConfig = sdkInitReposeBean.getThirdPartySdkConfig();
                    SdkInitReposeBean.ServerEnvironmentConfigBean serverEnvironmentConfigBean = sdkInitReposeBean.getServerEnvironmentConfigBean();
                    // The four sections are required, while the server environment section is
                    // optional; this failure path does not show the tips view.
                    if (uiConfig == null || loginMethodConfig == null || realNameConfig == null || thirdPartySdkConfig == null) {
                        initSuccess = false;
                        initResult.onFailure(-1, "SDK INIT FAILURE");
                        return;
                    }
                    // The stored device id is replaced only by a non-empty one.
                    if (!TextUtils.isEmpty(newDeviceId)) {
                        SharedPreferencesUtils.saveValueToXML(appContext, DEVICE_ID_FILE, DEVICE_ID_KEY, newDeviceId);
                    }
                    //配置UI开关
                    applyUiConfig(uiConfig);
                    //登录方式
                    applyLoginMethodConfig(loginMethodConfig);
                    // captcha appID
                    String captchaAppId = thirdPartySdkConfig.getCaptchaAppId();
                    // Passed through unchecked, so a null or empty id reaches the limiter as-is.
                    CaptchaLimitingManager.getInstance().setCaptchaAppId(captchaAppId);
                    //测试面板开关
                    if(null!=serverEnvironmentConfigBean){
                        // Without this section the debug-panel flag keeps its previous value.
                        ConstantUtils.isDebugPanel = serverEnvironmentConfigBean.isOpenDebugPanel();

                    }
                    //防沉迷初始化
                    applyRealNameConfig(realNameConfig,uiConfig, initResult);
                    // Closes open dialogs right after starting the real-name init, before its
                    // result arrives.
                    DialogManager.getInstance().finishAllDialog();

                } catch (Exception e) {
                    initSuccess = false;
                    Log.e("EDF", "init data Exception=" + e);
                    initResult.onFailure(-1, "SDK INIT FAILURE");
                    CaptchaLimitingManager.getInstance().showLimitingTipsView(activity, "", 2, true);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Merges the OAID and AAID from the device-id store into the map given to
     * DeviceUtils.getDeviceMsg, then builds the bean from nine of its entries; any exception
     * leaves the result null.
     */
    private SDKInitBean buildSdkInitBean() {
        Map<String, String> ids = new HashMap<>();
        SDKInitBean sdkInitBean = null;
        try {
            HashMap<String, String> msaIds = DeviceIdStore.getInstance().getIds();
            // With no stored ids the map stays empty, and getDeviceMsg alone supplies the values.
            if (msaIds != null) {
                String oaId = msaIds.get("MSA_OAID");
                String aaId = msaIds.get("MSA_AAID");
                ids.put("oaId", oaId);
                ids.put("aaId", aaId);
            }
            Map<String, String> map = DeviceUtils.getDeviceMsg(activity, ids);
            // Keys missing from the device map become null fields in the bean.
            sdkInitBean = new SDKInitBean(map.get("imsi"), map.get("oaid"), map.get("uuid"), map.get("imei"), map.get("androidId"), map.get("aaid"), map.get("idfa"), map.get("idfv"), map.get("userAgent"));

        } catch (Exception e) {
            LogUtils.e(e);
        }
        return sdkInitBean;
    }

    /**
     * Copies the UI switches and URLs into static LoginConfig fields; a null config leaves them
     * all unchanged.
     */
    private void applyUiConfig(SdkInitReposeBean.UiConfigBean uiConfig) {
        if (uiConfig != null) {
            /** 是否显示游戏Logo */
            LoginConfig.showLogo = uiConfig.isShowLogo();
            /** 是否弹窗绑定手机号码 */
            LoginConfig.showBindMobile = uiConfig.isShowBindMobile();
            /** 是否需要点击同意协议 */
            LoginConfig.clickAgreement = uiConfig.isClickAgreement();
            /** 是否强制弹出协议提示 */
            LoginConfig.forceAgreementAlert = uiConfig.isForceAgreementAlert();
            /** 登录页是否需要显示协议和隐私*/
            LoginConfig.showAgreement = uiConfig.isShowAgreement();
            /** 用户协议地址 */
            LoginConfig.userAgreementUrl = uiConfig.getUserAgreementUrl();
            LoginConfig.privacyAgreementUrl = uiConfig.getPrivacyAgreementUrl();
            LoginConfig.userCenterUrl = uiConfig.getUserCenterUrl();
            LoginConfig.serviceUrl = uiConfig.getServiceUrl();
            LoginConfig.retrievePasswordUrl = uiConfig.getRetrievePasswordUrl();
            // The captcha limiter gets the current debug state together with the service URL.
            CaptchaLimitingManager.getInstance().setCommonParams(DebugHelper.getInstance().isDebugOn(), uiConfig.getServiceUrl());
        }
    }

    /**
     * Sets the main login type first, then the available types and the third-party credentials.
     */
    private void applyLoginMethodConfig(SdkInitReposeBean.LoginMethodConfigBean loginMethodConfig) {
        if (loginMethodConfig == null) {
            return;
        }
        applyLoginMethods(loginMethodConfig.getMainLoginMethod());
        //可用的登录方式
        String loginMethods = loginMethodConfig.getLoginMethods();
        if (!TextUtils.isEmpty(loginMethods)) {
            availableLoginTypes = LoginUiHelper.filterLoginTypes(activity, loginMethods);
        }
        SdkInitReposeBean.LoginMethodConfigBean.WechatConfigBean wechatConfig = loginMethodConfig.getWechatConfig();
        // Each credential is overwritten only by a non-empty value, so earlier values survive a
        // response that omits them.
        if (wechatConfig != null) {
            String appId = wechatConfig.getAppId();
            if (!TextUtils.isEmpty(appId)) {
                LoginConfig.wechatAppId = appId;
            }
            String appSecret = wechatConfig.getAppSecret();
            if (!TextUtils.isEmpty(appSecret)) {
                LoginConfig.wechatAppSecret = appSecret;
            }
        }
        SdkInitReposeBean.LoginMethodConfigBean.QqConfigBean qqConfig = loginMethodConfig.getQqConfig();
        if (qqConfig != null) {
            String appId = qqConfig.getAppId();
            if (!TextUtils.isEmpty(appId)) {
                LoginConfig.qqAppId = appId;
            }
        }
        SdkInitReposeBean.LoginMethodConfigBean.OneKeyConfigBean oneKeyConfig = loginMethodConfig.getOneKeyConfig();
        if (oneKeyConfig != null) {
            String secret = oneKeyConfig.getSecret();
            if (!TextUtils.isEmpty(secret)) {
                LoginConfig.oneKeySecret = secret;
            }
        }
    }

    /**
     * Maps the server's main method to a LoginType. An empty value selects one-key without
     * touching oneKeyEnabled or grayVersionEnabled, and an unknown value such as "WECHAT" changes
     * nothing.
     */
    private void applyLoginMethods(String mainLoginMethod) {
        if (TextUtils.isEmpty(mainLoginMethod)) {
            loginType = LoginType.ONE_KEY_MOBILE_LOGIN_TYPE;
        } else {
            if ("ONE_KEY".equals(mainLoginMethod)) {
                loginType = LoginType.ONE_KEY_MOBILE_LOGIN_TYPE;
                // ONE_KEY as the main method also turns oneKeyEnabled on.
                LoginConfig.oneKeyEnabled = true;
                // Every recognized main method also turns grayVersionEnabled off.
                LoginConfig.grayVersionEnabled = false;
            } else if ("MOBILE".equals(mainLoginMethod)) {
                loginType = LoginType.MOBILE_CODE_LOGIN_TYPE;
                LoginConfig.grayVersionEnabled = false;
            } else if ("CUSTOMER".equals(mainLoginMethod)) {
                loginType = LoginType.ACCOUNT_PSD_LOGIN_TYPE;
                LoginConfig.grayVersionEnabled = false;
            } else if ("EMAIL".equals(mainLoginMethod)) {
                loginType = LoginType.EMAIL_PSD_LOGIN_TYPE;
                LoginConfig.grayVersionEnabled = false;
            }
        }
    }

    /**
     * 防沉迷初始化
     */
    private void applyRealNameConfig(SdkInitReposeBean.RealNameConfigBean realNameConfig,SdkInitReposeBean.UiConfigBean uiConfig, IGameCallBack<String> initResult) {
        // A null config returns without any callback. uiConfig is dereferenced without a check,
        // which relies on the caller having rejected a null one.
        if (realNameConfig != null) {
            String textVersion = uiConfig.getTipsTextVersion();
            // The config bean is serialized back to JSON because the real-name init takes it as a
            // string.
            String data = new Gson().toJson(realNameConfig);
            // A false return from init (no tips text version given or stored) reports failure at
            // once; if the config JSON is empty, init is not called and failure is reported as well.
            if (TextUtils.isEmpty(data) || !ZenvaRioManager.getInstance().init(activity, data, textVersion, new ZenvaRioManager.InitCallBack() {
                @Override
                public void state(int code, String result) {
                    // The tips fetch reports INIT_FAIL when the server refused it or was not reached.
                    if (code != ZenvaRioManager.INIT_SUCCESS) {
                        initSuccess = false;
                        initResult.onFailure(-1, "SDK INIT FAILURE");
                        return;
                    }
                    // Only this path sets initSuccess true and reports success for the request
                    // started in startInit.
                    initSuccess = true;
                    Point.doPoint(appContext, new ActionData("EV-Activation", 100));
                    initResult.onSuccess("SDK INIT SUCCESS");
                }
            })) {
                initSuccess = false;
                initResult.onFailure(-1, "SDK INIT FAILURE");
            }
        }

    }

    /**
     * 未同意过协议时先弹出协议确认框
     */
    private void checkAgreement(boolean showAgreement, boolean clickAgreement, final IGameCallBack<String> initResult) {
        // The acceptance flag is read from the EDF_AGREEMENT_FILE preferences.
        boolean agreementAccepted = SharedPreferencesUtils.getBooleanValueFormXML(activity, "EDF_AGREEMENT_FILE", "EDF_AGREEMENT_STATE");
        // When the agreement is not to be shown or was already accepted, success is reported at
        // once without a dialog.
        if (showAgreement && !agreementAccepted) {
            new PrivacyDialog(activity, -1L, new PrivacyDialog.PrivacyListener() {
                @Override
                public void onPrivacyResult(boolean accepted) {
                    // Declining shows the exit dialog and never calls initResult.
                    if (accepted) {
                        initSuccess = true;
                        Point.doPoint(activity, new ActionData("EV-Activation", 100));
                        initResult.onSuccess("SDK INIT SUCCESS");
                    } else {
                        new ExitDialog(activity).show();
                    }
                }
            }).show();
        } else {
            initSuccess = true;
            Point.doPoint(activity, new ActionData("EV-Activation", 100));
            initResult.onSuccess("SDK INIT SUCCESS");
        }
    }

    /**
     * 设置当前持有的Activity
     */
    public void updateActivity(Activity activity) {
        // Does nothing before init or after release. A LoginContainerActivity becomes current; for
        // any other Activity, current is reset to base when its class name differs from base's.
        // Example: with current set to the login container, passing the game Activity resets
        // current to base.
        if (null != this.activity && null != baseActivity) {
            if (activity instanceof LoginContainerActivity) {
                this.activity = activity;
            } else if (!this.activity.getClass().getName().equals(baseActivity.getClass().getName())) {
                this.activity = baseActivity;
            }
        }
    }

    /**
     * 释放持有的Activity和Context
     */
    public void release() {
        // After this, startInit stops at its null guard and retries do nothing, but the static
        // fields and the stored callback remain.
        baseActivity = null;
        this.appContext = null;
        this.activity = null;
    }

}
