/*
 * Builds a request bean for each login, registration, verification-code and phone-binding route,
 * serializes it with Gson, and posts it through the shared ApiClient singleton. Each callback
 * either passes the returned account data to LoginUiHelper.saveAccount with the matching
 * LoginType, or reports the code and message through LoginUiHelper.onLoginFailure, sometimes also
 * recording an analytics Point event. WeChat login is a three-step chain: requestWechatToken
 * exchanges an authorization code, requestWechatUserInfo fetches the nickname, and wechatLogin
 * posts openid and unionid to the backend. The static UserSession.visitorLogin flag is shared
 * state: tourist logins set it, bindPhone reads it, and convertVisitorAccount clears it.
 */
package gamesdk.login.core.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.torrevan.baselib.data.MRequestBase;
import com.torrevan.baselib.https.bean.ResultBean;
import com.torrevan.baselib.https.callback.GsonCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.AccountHelper;
import com.torrevan.baselib.utils.DBHelper;
import com.torrevan.logic.configs.LoginType;
import com.torrevan.logic.login.bean.request.AccountPsdRegister;
import com.torrevan.logic.login.bean.request.BindPhoneCodeBean;
import com.torrevan.logic.login.bean.request.FaceBookLoginBean;
import com.torrevan.logic.login.bean.request.GoogleLoginBean;
import com.torrevan.logic.login.bean.request.HuaweiLoginBean;
import com.torrevan.logic.login.bean.request.PhoneCodeLogin;
import com.torrevan.logic.login.bean.request.QqLoginBean;
import com.torrevan.logic.login.bean.request.SendVerifyCode;
import com.torrevan.logic.login.bean.request.TouristLogin;
import com.torrevan.logic.login.bean.request.WeChatLoginBean;
import com.torrevan.logic.login.bean.response.AccountPsdLoginBean;
import com.torrevan.logic.login.bean.response.BindPhoneResult;
import com.torrevan.logic.login.bean.response.WeChatAccountBean;
import com.torrevan.logic.login.bean.response.WeChatUserInfoBean;
import com.torrevan.logic.login.ui.activity.WebManagerCenterActivity;
import com.torrevan.logic.login.ui.view.CheckCodeView;
import com.torrevan.logic.login.ui.view.HistoryView;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ActionData;

import zenvario.network.ApiClient;
import gamesdk.channel.core.api.login.LoginManager;
import gamesdk.channel.core.ui.login.dialog.AutoLoginForDialog;
import sdk.core.account.login.ui.navigation.LoginNavigator;
import sdk.login.core.config.LoginConfig;
import sdk.login.core.data.UserSession;

import java.util.ArrayList;

/**
 * 接口
 */
public class AccountApi {

    /**
     * Prefix for the WeChat user-info request; requestWechatToken appends the access token, then
     * "&openid=" and the openid.
     */
    public static final String WX_USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo?access_token=";

    /**
     * 游客账号转正
     *
     * @param context context
     * @param phone   phone
     */
    public static void convertVisitor(Context context, String phone) {
        // Delegates unchanged to convertVisitorAccount; bindPhone calls it after a successful bind
        // while the visitor flag is set.
        convertVisitorAccount(context, phone);
    }


    /**
     * 注册
     *
     * @param context  context
     * @param account  account
     * @param password password
     */
    public static void registerAccount(final Context context, final String account, final String password) {
        // Registration reuses the same account/password bean pair as customerLogin; only the
        // request path differs.
        AccountPsdRegister.AccountPsdRegisterBean accountPsdRegisterBean = new AccountPsdRegister.AccountPsdRegisterBean(account, password);
        AccountPsdRegister accountPsdRegister = new AccountPsdRegister(accountPsdRegisterBean);
        final String toJson = new Gson().toJson(accountPsdRegister);

        // A null result in onFailure returns silently, so no failure message is shown in that
        // case.
        ApiClient.getInstance().postWithAuth(context, "/login/user/register/customer?", toJson, new GsonCallback<ResultBean>() {
            @Override
            public void onFailure(ResultBean resultBean) {
                if (resultBean == null) {
                    return;
                }
                LoginUiHelper.onLoginFailure(context, resultBean.getCode(), resultBean.getMsg());
            }

            @Override
            public void onFinish(ResultBean resultBean) {
                // On a finished call the response data is not read at all: the event is recorded,
                // then COMMONSTATEVIEW is opened with a JSON string built from the typed values,
                // e.g. account "a1" and password "p1" give
                // {"type":"register","account":"a1","psd":"p1"}.
                Point.doPoint(context, new ActionData("EV-Regist", ""));
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("type", "register");
                jsonObject.addProperty("account", account);
                jsonObject.addProperty("psd", password);
                LoginNavigator.getInstance().navigateTo(LoginType.COMMONSTATEVIEW, jsonObject.toString());
            }
        });
    }

    /**
     * 游客登录
     *
     * @param context   context
     * @param deviceKey deviceKey
     */
    public static void touristLogin(final Context context, String deviceKey) {
        // The device key is the only value placed in the visitor request.
        TouristLogin.VisitorAccountParamsBean visitorAccountParamsBean = new TouristLogin.VisitorAccountParamsBean(deviceKey);
        TouristLogin touristLogin = new TouristLogin(visitorAccountParamsBean);
        final String toJson = new Gson().toJson(touristLogin);

        ApiClient.getInstance().postWithAuth(context, "/login/user/login/visitor?", toJson, new GsonCallback<ResultBean<AccountPsdLoginBean>>() {
            @Override
            public void onFailure(ResultBean resultBean) {
                // Unlike most methods here, a null failure result is still reported, with code -1
                // and a "no response" message.
                if (resultBean == null) {
                    LoginUiHelper.onLoginFailure(context, -1, "touristLogin : no response");
                    return;
                }
                // The guest-failure analytics event is only recorded when a result object exists.
                Point.doPoint(context, new ActionData("EV-LGFLGuest", "", -1, false));
                LoginUiHelper.onLoginFailure(context, resultBean.getCode(), "touristLogin : "+resultBean.getMsg());
            }

            @Override
            public void onFinish(ResultBean<AccountPsdLoginBean> resultBean) {
                // With no data, nothing is saved and no failure is reported either.
                if (resultBean.getData() == null) {
                    return;
                }
                // Set before saving so that a later bindPhone knows to convert the stored tourist
                // account into a mobile account.
                UserSession.visitorLogin=true;
                Point.doPoint(context, new ActionData("EV-Login", String.valueOf(resultBean.getData().getUserId()), -1, false));
                // Tourist accounts are stored with an empty display name.
                LoginUiHelper.saveAccount("", LoginType.TOURIST_LOGIN_TYPE, resultBean.getData());
            }
        });
    }

    /**
     * Qq登录
     *
     * @param context      context
     * @param token  token
     */
    public static void qqLogin(Activity context, final String name, String... token) {
        // Only token[0] is read, so at least one token must be passed; any further tokens are
        // ignored.
        QqLoginBean.QqAccountParamsBean qqAccountParamsBean = new QqLoginBean.QqAccountParamsBean(token[0]);
        QqLoginBean qqLoginBean = new QqLoginBean(qqAccountParamsBean);
        final String toJson = new Gson().toJson(qqLoginBean);

        ApiClient.getInstance().postWithAuth(context, "/login/user/login/qq?", toJson, new GsonCallback<ResultBean<AccountPsdLoginBean>>() {
            @Override
            public void onFinish(ResultBean<AccountPsdLoginBean> resultBean) {
                // The returned data goes straight to saveAccount under the display name supplied
                // by the caller.
                LoginUiHelper.saveAccount(name, LoginType.QQ_LOGIN_TYPE, resultBean.getData());
            }

            @Override
            public void onFailure(ResultBean<AccountPsdLoginBean> resultBean) {
                if (resultBean == null) {
                    return;
                }
                LoginUiHelper.onLoginFailure(context, resultBean.getCode(), resultBean.getMsg());
            }
        });
    }

    /**
     * 账号密码登录
     *
     * @param context  context
     * @param account  account
     * @param password password
     */
    public static void customerLogin(final Context context, final String account, final String password) {
        // Same body shape as registration, but on success the account is stored under the typed
        // account name.
        AccountPsdRegister.AccountPsdRegisterBean accountPsdRegisterBean = new AccountPsdRegister.AccountPsdRegisterBean(account, password);
        AccountPsdRegister accountPsdRegister = new AccountPsdRegister(accountPsdRegisterBean);
        final String toJson = new Gson().toJson(accountPsdRegister);

        ApiClient.getInstance().postWithAuth(context, "/login/user/login/customer?", toJson, new GsonCallback<ResultBean<AccountPsdLoginBean>>() {
            @Override
            public void onFinish(ResultBean<AccountPsdLoginBean> resultBean) {
                LoginUiHelper.saveAccount(account, LoginType.ACCOUNT_PSD_LOGIN_TYPE, resultBean.getData());
            }

            @Override
            public void onFailure(ResultBean<AccountPsdLoginBean> resultBean) {
                if (resultBean == null) {
                    return;
                }
                LoginUiHelper.onLoginFailure(context, resultBean.getCode(), resultBean.getMsg());
            }
        });
    }

    /**
     * 手机号登录
     *
     * @param context   context
     * @param mobile    mobile
     * @param verifyKey verifyKey
     */
    public static void mobileLogin(final Context context, final String mobile, String verifyKey, final CheckCodeView.ResultCallback listener) {
        PhoneCodeLogin.MobileAccountParamsBean mobileAccountParamsBean = new PhoneCodeLogin.MobileAccountParamsBean(mobile, verifyKey);
        PhoneCodeLogin phoneCodeLogin = new PhoneCodeLogin(mobileAccountParamsBean);
        final String toJson = new Gson().toJson(phoneCodeLogin);

        ApiClient.getInstance().postWithAuth(context, "/login/user/login/mobile?", toJson, new GsonCallback<ResultBean<AccountPsdLoginBean>>() {
            @Override
            public void onFinish(ResultBean<AccountPsdLoginBean> resultBean) {
                // The account is stored under the mobile number; the listener only hears 1 after
                // saveAccount returns.
                LoginUiHelper.saveAccount(mobile, LoginType.MOBILE_CODE_LOGIN_TYPE, resultBean.getData());
                if (listener != null) {
                    listener.result(1);
                }
            }

            @Override
            public void onFailure(ResultBean<AccountPsdLoginBean> resultBean) {
                if (resultBean == null) {
                    return;
                }

                // The failure handler always runs first; the listener then gets 0 unless the code
                // is 200 and data is present, e.g. code 1001 gives result(0), while code 200 with
                // data gives no listener call.
                LoginUiHelper.onLoginFailure(context, resultBean.getCode(), resultBean.getMsg());
                if (resultBean.getCode()!=200 || resultBean.getData()==null) {
                    if (listener != null) {
                        listener.result(0);
                    }
                }
            }
        });
    }

    /**
     * 华为登录
     *
     * @param context context
     * @param token   token
     */
    public static void huaweiLogin(Activity context, final String name, String... token) {
        // The Huawei bean takes the token directly rather than through a nested params bean; only
        // token[0] is used.
        HuaweiLoginBean huaweiLoginBean = new HuaweiLoginBean(token[0]);
        final String toJson = new Gson().toJson(huaweiLoginBean);

        ApiClient.getInstance().postWithAuth(context, "/login/user/login/huawei?", toJson, new GsonCallback<ResultBean<AccountPsdLoginBean>>() {
            @Override
            public void onFinish(ResultBean<AccountPsdLoginBean> resultBean) {
                if (resultBean.getData() == null) {
                    return;
                }
                LoginUiHelper.saveAccount(name, LoginType.HUAWEI_LOGIN_TYPE, resultBean.getData());
            }

            @Override
            public void onFailure(ResultBean<AccountPsdLoginBean> resultBean) {
                if (resultBean == null) {
                    return;
                }
                LoginUiHelper.onLoginFailure(context, resultBean.getCode(), resultBean.getMsg());
            }
        });
    }

    /**
     * token登录
     *
     * @param context context
     */
    public static void tokenLogin(final Context context, String token, final String name, final int loginType, final AutoLoginForDialog.DoneCallback callback) {
        // The body is an empty MRequestBase; the stored token travels through postWithToken
        // instead of the auth header used by the other routes.
        MRequestBase mRequestBase = new MRequestBase();
        final String toJson = new Gson().toJson(mRequestBase);

        ApiClient.getInstance().postWithToken(context, token, "/login/token/login?", toJson, new GsonCallback<ResultBean<AccountPsdLoginBean>>() {

            @Override
            public void onFinish(ResultBean<AccountPsdLoginBean> resultBean) {
                // Restores the visitor flag for tourist-type token logins so a later phone bind
                // still converts the account.
                if (LoginType.TOURIST_LOGIN_TYPE == loginType) {
                    UserSession.visitorLogin = true;
                }
                LoginUiHelper.saveAccount(name, loginType, resultBean.getData());
                // callback.onDone runs on every path, success, null result or error code, so the
                // caller is always released.
                callback.onDone();
            }

            @Override
            public void onFailure(ResultBean resultBean) {
                if (resultBean==null) {
                    // A missing response is reported with code -1, and the caller is still
                    // notified.
                    LoginUiHelper.onLoginFailure(context, -1, " tokenLogin : no response");
                    callback.onDone();
                    return;
                }

                // 1101/1102/1103: token invalid, go back to the login page
                if (1101!=resultBean.getCode() &&
                        1102!=resultBean.getCode() &&
                        1103!=resultBean.getCode()) {
                    // Any other code, e.g. 500, shows the failure; codes 1101 to 1103 open the
                    // login screen in history-account mode instead of showing an error.
                    LoginUiHelper.onLoginFailure(context, resultBean.getCode()," tokenLogin : "+resultBean.getMsg());
                }else {
                    LoginNavigator.getInstance().startLoginActivity(context,LoginType.HISTORY_ACCOUNT_LOGIN_TYPE);
                }
                callback.onDone();
            }
        });
    }

    /**
     * token 堪验
     * @param context
     * @param sdkAccount
     */
    public static void tokenLoginForHistory(final Context context, DBHelper.SdkAccount sdkAccount, final HistoryView.TokenCallback listener) {
        // Checks a stored account's token and, on success, logs in again under that account's
        // saved name and login type.
        MRequestBase mRequestBase = new MRequestBase();
        final String toJson = new Gson().toJson(mRequestBase);

        ApiClient.getInstance().postWithToken(context, sdkAccount.userToken, "/login/token/login?", toJson, new GsonCallback<ResultBean<AccountPsdLoginBean>>() {

            @Override
            public void onFailure(ResultBean resultBean) {
                // A null result is ignored and the listener is not notified.
                if (resultBean==null)
                    return;

                // Only codes 1101, 1102 and 1103 reach listener.onTokenInvalid; other codes go to
                // the failure handler without telling the listener.
                if (1101!=resultBean.getCode() &&
                        1102!=resultBean.getCode() &&
                        1103!=resultBean.getCode()) {
                    LoginUiHelper.onLoginFailure(context, resultBean.getCode()," tokenLoginForHistory : "+resultBean.getMsg());
                }else {
                    listener.onTokenInvalid();
                }
            }

            @Override
            public void onFinish(ResultBean<AccountPsdLoginBean> resultBean) {
                // The listener is not called on success; the account is re-saved using the stored
                // userName and loginType.
                LoginUiHelper.saveAccount(sdkAccount.userName, sdkAccount.loginType, resultBean.getData());
            }
        });
    }

    /**
     * google登录
     *
     * @param context context
     * @param token   token
     */
    public static void googleLogin(Activity context,final String name, String... token) {
        // Only token[0] is used; callers must pass at least one token.
        GoogleLoginBean googleLoginBean = new GoogleLoginBean(token[0]);
        final String toJson = new Gson().toJson(googleLoginBean);

        ApiClient.getInstance().postWithAuth(context, "/login/user/login/google?", toJson, new GsonCallback<ResultBean<AccountPsdLoginBean>>() {
            @Override
            public void onFailure(ResultBean<AccountPsdLoginBean> resultBean) {
                if (resultBean == null) {
                    return;
                }
                // The Google failure event is recorded only when a result object exists, then the
                // failure is shown.
                Point.doPoint(context, new ActionData("EV-LGFLGoogle", "", -1, false));
                LoginUiHelper.onLoginFailure(context, resultBean.getCode(), resultBean.getMsg());
            }

            @Override
            public void onFinish(ResultBean<AccountPsdLoginBean> resultBean) {
                if (resultBean.getData() == null) {
                    return;
                }
                // The login event carries the returned user id and is recorded before the account
                // is saved.
                Point.doPoint(context, new ActionData("EV-Login", String.valueOf(resultBean.getData().getUserId()), -1, false));
                LoginUiHelper.saveAccount(name, LoginType.GOOGLE_LOGIN_TYPE, resultBean.getData());
            }
        });
    }

    /**
     * facebook登录
     *
     * @param context context
     * @param token   token
     */
    public static void facebookLogin(Activity context,final String name, String... token) {
        // Same flow as googleLogin, with the Facebook bean, path, failure event and login type.
        FaceBookLoginBean faceBookLoginBean = new FaceBookLoginBean(token[0]);
        final String toJson = new Gson().toJson(faceBookLoginBean);

        ApiClient.getInstance().postWithAuth(context, "/login/user/login/facebook?", toJson, new GsonCallback<ResultBean<AccountPsdLoginBean>>() {
            @Override
            public void onFailure(ResultBean<AccountPsdLoginBean> resultBean) {
                if (resultBean == null) {
                    return;
                }
                Point.doPoint(context, new ActionData("EV-LGFLFacebook", "", -1, false));
                LoginUiHelper.onLoginFailure(context, resultBean.getCode(), resultBean.getMsg());
            }

            @Override
            public void onFinish(ResultBean<AccountPsdLoginBean> resultBean) {
                if (resultBean.getData() == null) {
                    return;
                }
                // With data present, the login event uses the returned user id before saving the
                // account under the caller's name.
                Point.doPoint(context, new ActionData("EV-Login", String.valueOf(resultBean.getData().getUserId()), -1, false));
                LoginUiHelper.saveAccount(name, LoginType.FACEBOOK_LOGIN_TYPE, resultBean.getData());
            }
        });
    }

    /**
     * 微信登录
     *
     * @param bean bean
     */
    public static void wechatLogin(Activity activity, final String username, WeChatAccountBean bean) {
        // A null bean or an empty openid ends the chain silently; unionid is sent even if empty.
        if (bean != null) {
            String openId = bean.getOpenid();
            String unionId = bean.getUnionid();
            LogUtils.d("openId="+openId);
            if (TextUtils.isEmpty(openId))
                return;

            WeChatLoginBean.WechatAccountParamsBean wechatAccountParamsBean = new WeChatLoginBean.WechatAccountParamsBean(openId, unionId);
            WeChatLoginBean weChatLoginBean = new WeChatLoginBean(wechatAccountParamsBean);
            final String toJson = new Gson().toJson(weChatLoginBean);

            // The only route in this class that goes through postWithAuthLoading, passing true.
            ApiClient.getInstance().postWithAuthLoading(activity, "/login/user/login/wechat?", toJson, true, new GsonCallback<ResultBean<AccountPsdLoginBean>>() {

                @Override
                public void onFinish(ResultBean<AccountPsdLoginBean> resultBean) {
                    // The account is stored under the nickname fetched in the user-info step.
                    LoginUiHelper.saveAccount(username, LoginType.WECHAT_LOGIN_TYPE, resultBean.getData());
                }

                @Override
                public void onFailure(ResultBean resultBean) {
                    if (resultBean == null) {
                        return;
                    }
                    LoginUiHelper.onLoginFailure(activity, resultBean.getCode(), resultBean.getMsg());
                }
            });
        }
    }

    /**
     * 微信登录第一步获取token
     */
    public static void requestWechatToken(Activity activity, String code, String url) {
        // A missing code or activity returns without reporting any failure.
        if (TextUtils.isEmpty(code) || activity == null) {
            return;
        }
        // The caller's url must already end with the query key that precedes the app id, since the
        // configured id is appended directly, followed by the secret, the code and
        // grant_type=authorization_code.
        String weChatLoginUrl = url + LoginConfig.wechatAppId + "&secret=" + LoginConfig.wechatAppSecret + "&code=" + code + "&grant_type=authorization_code";
        LogUtils.i("EDF", "wechat_url" + url);
        ApiClient.getInstance().get(activity, weChatLoginUrl, new GsonCallback<WeChatAccountBean>() {

            @Override
            public void onFailure(WeChatAccountBean wechatResult) {
                LogUtils.d("weChatLoginGetToken="+wechatResult);
                // Any failure is reported with code -1 and a fixed message; the callback argument
                // is only logged.
                LoginUiHelper.onLoginFailure(activity, -1, "登录异常");
            }

            @Override
            public void onFinish(WeChatAccountBean wechatResult) {
                LogUtils.d("wechatResult="+wechatResult);
                // The try block covers the errcode parse and the login-callback lookup below.
                try {
                    if (wechatResult == null) {
                        return;
                    }
                    // With an access token the chain moves to step two; without one, errcode is
                    // parsed and sent to the LoginManager login callback. A null or non-numeric
                    // errcode throws, is caught below and only logged, so no failure is reported.
                    if (!TextUtils.isEmpty(wechatResult.getAccess_token())) {
                        // For example, access token "T" and openid "O" give WX_USER_INFO_URL
                        // followed by "T&openid=O".
                        String weChatInfoUrl = WX_USER_INFO_URL + wechatResult.getAccess_token() + "&openid=" + wechatResult.getOpenid();
                        requestWechatUserInfo(activity, weChatInfoUrl, wechatResult);
                    } else {
                        LoginManager.getInstance().getLoginCallback().onFailure(Integer.parseInt(wechatResult.errcode), "登录异常");
                    }
                } catch (Exception e) {
                    LogUtils.d(e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 微信登录第二步获取用户数据
     */
    public static void requestWechatUserInfo(Activity activity, String url, WeChatAccountBean bean) {
        LogUtils.d("weChatInfoUrl="+url);
        ApiClient.getInstance().get(activity, url, new GsonCallback<WeChatUserInfoBean>() {
            @Override
            public void onFailure(WeChatUserInfoBean weChatUserInfoBean) {
                LogUtils.d("获取用户昵称失败="+weChatUserInfoBean);
                // Fetch failures report code -1 with the same fixed message as the token step.
                LoginUiHelper.onLoginFailure(activity, -1, "登录异常");
            }

            @Override
            public void onFinish(WeChatUserInfoBean weChatUserInfoBean) {
                LogUtils.d("weChatInfo="+weChatUserInfoBean);
                if (weChatUserInfoBean == null) {
                    return;
                }
                // Only the nickname comes from the user-info response; openid and unionid still
                // come from the token-step bean passed through.
                wechatLogin(activity, weChatUserInfoBean.getNickname(), bean);
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param context  context
     * @param bean     bean
     * @param type     type
     * @param listener listener
     */
    public static void sendVerifyCode(Context context, SendVerifyCode bean, int type, final CheckCodeView.ResultCallback listener) {
        // The bean is serialized as given; type is never sent and is only echoed back to
        // listener.result on success, so the caller can tell which flow asked for the code.
        final String toJson = new Gson().toJson(bean);
        ApiClient.getInstance().postWithAuth(context, "/login/verifyCode/send?", toJson, new GsonCallback<ResultBean>() {
            @Override
            public void onFinish(ResultBean resultBean) {
                if (listener != null) {
                    listener.result(type);
                }
            }

            @Override
            public void onFailure(ResultBean resultBean) {
                if (resultBean == null) {
                    return;
                }
                // On failure the listener is not notified; only the failure handler runs.
                LoginUiHelper.onLoginFailure(context, resultBean.getCode(), resultBean.getMsg());
            }
        });
    }

    /**
     * 绑定手机号
     *
     * @param context   context
     * @param mobile    mobile
     * @param verifyKey verifyKey
     * @param listener  listener
     */
    public static void bindPhone(Context context, final String mobile, String verifyKey, final CheckCodeView.ResultCallback listener) {
        BindPhoneCodeBean.MobileAccountParamsBean mobileAccountParamsBean = new BindPhoneCodeBean.MobileAccountParamsBean(mobile, verifyKey);
        BindPhoneCodeBean bindPhoneCodeBean = new BindPhoneCodeBean(mobileAccountParamsBean);
        final String toJson = new Gson().toJson(bindPhoneCodeBean);

        ApiClient.getInstance().postWithAuth(context, "/login/user/bind/mobile?", toJson, new GsonCallback<ResultBean>() {
            @Override
            public void onFinish(ResultBean resultBean) {
                // Conversion runs first, so the stored tourist account is rewritten and the
                // visitor flag cleared before the state callback fires; then the bind callback
                // gets the number, the web page gets status "1", login finishes and the listener
                // gets 1.
                if (UserSession.visitorLogin){
                    convertVisitor(context, mobile);
                }
                if (LoginManager.getInstance().getStateCallback() != null) {
                    LoginManager.getInstance().getStateCallback().state();
                }
                if (LoginManager.getInstance().getBindPhoneCallback()!=null) {
                    BindPhoneResult result=new BindPhoneResult();
                    result.setBindPhone(true);
                    result.setBindPhoneNumber(mobile);
                    LoginManager.getInstance().getBindPhoneCallback().onSuccess(result);
                }
                // The web status goes to the activity held by WebManagerCenterActivity.activityRef
                // when that reference exists, otherwise to the passed context.
                LoginUiHelper.notifyWebStatus(WebManagerCenterActivity.activityRef != null ? WebManagerCenterActivity.activityRef.get() : context, "1");
                LoginNavigator.getInstance().finishLogin();
                if (listener != null){
                    listener.result(1);
                }
            }

            @Override
            public void onFailure(ResultBean resultBean) {
                if (resultBean == null) {
                    return;
                }
                // Binding failures go only to the registered bind callback, not to
                // LoginUiHelper.onLoginFailure.
                if (LoginManager.getInstance().getBindPhoneCallback() != null) {
                    LoginManager.getInstance().getBindPhoneCallback().onFailure(resultBean.getCode(), resultBean.getMsg());
                }
                // Same listener rule as mobileLogin: result(0) unless the code is 200 and data is
                // present.
                if (resultBean.getCode()!=200 || resultBean.getData()==null) {
                    if (listener != null) {
                        listener.result(0);
                    }
                }
            }
        });
    }

    /**
     * 游客账号转正
     *
     * @param context context
     * @param phone   phone
     */
    public static void convertVisitorAccount(Context context, String phone) {
        try {
            ArrayList<DBHelper.SdkAccount> accounts = AccountHelper.getDbAccountsList(context);
            // An empty stored list changes nothing, and the visitor flag stays as it was.
            if (accounts.size() > 0) {

                // Only the first tourist account is converted; the break stops the scan after it.
                for (int i = 0; i < accounts.size(); i++) {
                    if (accounts.get(i).loginType == LoginType.TOURIST_LOGIN_TYPE) {
                        DBHelper.SdkAccount account = accounts.get(i);
                        account.loginType = LoginType.MOBILE_CODE_LOGIN_TYPE;
                        // The stored row is rewritten with the phone number as its name, keeping
                        // userId, token, the agreement flag and lastLoginTime; the loginType
                        // assignment above only changes the in-memory object.
                        AccountHelper.updateAccount(context, phone, account.userId, account.userToken, LoginType.MOBILE_CODE_LOGIN_TYPE, account.isAgreementPrivacy,account.lastLoginTime);
                        // Cleared only when a tourist account was found; if none exists, the flag
                        // stays set.
                        UserSession.visitorLogin = false;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception also clears the flag, so a later bindPhone will not attempt conversion
            // again.
            UserSession.visitorLogin = false;
            e.printStackTrace();
        }
    }

}
