/*
 * Handles calls from a web page hosted in a DWebView: its public methods take the page's JSON
 * string arguments, act through the login, account-database, session and payment helpers, and most
 * answer with returnString(name). The hosting WebManagerCenterActivity and the loadUrl and data
 * intent extras are captured once in the constructor and shared by every call. Session state lives
 * in static UserSession fields, which cancelAccountSuccess and thirdPartyBindSuccess compare
 * against or set. launchPay depends on PayManager.preOrderParamBean and payCallBackListener being
 * filled before it runs, and zfFinishNotify closes the payment flow by reporting the result and
 * finishing the activity.
 */
package com.torrevan.logic.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.AccountHelper;
import com.torrevan.baselib.utils.DBHelper;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.view.JSBridgeBase;
import com.torrevan.baselib.view.captcha.util.ConstantUtils;
import com.torrevan.logic.login.ui.activity.WebManagerCenterActivity;
import com.torrevan.logic.manager.impl.ApiSDKManager;
import com.torrevan.logic.manager.impl.PayManager;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ActionData;

import gamesdk.channel.core.api.login.LoginManager;
import gamesdk.login.core.api.LoginUiHelper;
import sdk.core.account.login.ui.navigation.LoginNavigator;
import sdk.core.module.pay.channel.PayChannel;
import sdk.login.core.config.LoginConfig;
import sdk.login.core.data.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import wendu.dsbridge.DWebView;

public class JSbridge extends JSBridgeBase {
    public String mLoadUrlStr;
    public String params;
    public WebManagerCenterActivity mActivity;
    public JSInterface jsInterface;
    public DWebView mDWebView;

    /**
     * The activity must be a WebManagerCenterActivity or the cast throws ClassCastException; the
     * display name handed to the base class is computed by getName from the stored account for
     * userId.
     */
    public JSbridge(Activity activity, DWebView webView, JSInterface jsInterface, String userId) {
        super(activity, UserSession.userToken, LoginConfig.serviceUrl, userId, getName(activity, userId));
        // Kept for refreshWebView, which rebuilds the page address from these two extras.
        mLoadUrlStr = activity.getIntent().getStringExtra("loadUrl");
        params = activity.getIntent().getStringExtra("data");
        mActivity = (WebManagerCenterActivity) activity;
        mDWebView = webView;
        this.jsInterface = jsInterface;
    }

    /**
     * Looks up the stored account for userId and formats its display name through getNickNameIn;
     * returns an empty string when no account is stored.
     */
    public static String getName(Context mContext, String userId) {
        DBHelper.SdkAccount dbAccount = AccountHelper.getAccountName(mContext, userId);
        if (dbAccount == null) {
            return "";
        }
        return getNickNameIn(
                mContext,
                dbAccount.getLoginType(),
                String.valueOf(dbAccount.getUserId()),
                dbAccount.getUserName());
    }

    /**
     * Replaces userName according to loginType, and any type not listed returns userName
     * unchanged. For type 8 with userId "10023456", the result is the localized "tourist" string
     * followed by "3456"; a userId shorter than four characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public static String getNickNameIn(Context context, int loginType, String userId, String userName) {
        if (loginType == 8) {
            userName = context.getString(GetResUtils.getStringId(context, "tourist")) + userId.substring(userId.length() - 4);
        } else if (loginType == 1 || loginType == 9) {//手机登陆
            userName = LoginUiHelper.maskPhoneNumber(userName);
        } else if (loginType == 15) {
            userName = "GOOGLE";
        } else if (loginType == 16) {
            userName = "FACEBOOK";
        } else if (loginType == 17) {
            userName = "HUAWEI";
        }
        return userName;
    }

    //切换账号
    public String switchAccount() throws JSONException {
        LoginManager.getInstance().logout(mActivity);
        mActivity.finish();
        return returnString("switchAccount");
    }

    //退出账号
    public String logoutAccount() throws JSONException {
        // Unlike switchAccount, passes 2 to logout and leaves the activity open; it answers with
        // the same "switchAccount" name.
        LoginManager.getInstance().logout(mActivity, 2);
        return returnString("switchAccount");
    }

    //绑定手机号
    public String bindPhone() {
        // Initialization runs before startBindPhone opens the binding screen; this method returns
        // null rather than a returnString result.
        LoginManager.getInstance().initBindPhone();
        //进入绑定手机界面
        LoginManager.getInstance().startBindPhone(mActivity);
        return null;
    }

    @Override
    public void bottomButtonCall(String data) {
        // Stores the page-supplied label and the current time on the activity, so the activity
        // holds a name and start time for later timing.
        mActivity.setTimeConsumeName(data);
        mActivity.setStartTime(System.currentTimeMillis());
    }

    /**
     * 注销成功, 退出游戏
     */
    public String cancelAccountSuccess(String data) throws JSONException {
        JSONObject dataObj = new JSONObject(data);
        String userId = dataObj.optString("userId");
        DBHelper.SdkAccount dbAccount = AccountHelper.getAccountName(mActivity, userId);
        // Ids are compared as strings on both sides, so a session id 1001 matches a stored id 1001
        // whatever their numeric types; only a match exits the game, and both paths return the
        // same answer.
        if (dbAccount != null && String.valueOf(UserSession.userId).equals(String.valueOf(dbAccount.getUserId()))) {//当前账号登陆过
            ApiSDKManager.getInstance().doExitGame(mActivity, false);
        } else {
            return returnString("cancelAccountSuccess");
        }
        return returnString("cancelAccountSuccess");
    }

    //修改绑定手机号
    public String changeBindPhone(String data) throws JSONException {
        JSONObject dataObj = new JSONObject(data);
        //新手机号
        String newPhone = dataObj.getString("newPhone");
        if (!TextUtils.isEmpty(newPhone)) {
            List<DBHelper.SdkAccount> dbAccounts = AccountHelper.getDbAccountsList(mActivity);
            // Only the first stored account that has the session token and login type 1 or 9 gets
            // the new phone as its user name and is written back; an account with the token but
            // another type is skipped and the search goes on.
            for (DBHelper.SdkAccount account : dbAccounts) {
                if (account.userToken.equals(UserSession.userToken)) {
                    if ((account.loginType == 1) || (account.loginType == 9) ) {
                        //登录手机账号  更新数据
                        account.userName = newPhone;
                        DBHelper.getDatabaseInstance(mActivity).updateAccount(account);
                        LogUtils.i("changBindPhone update success newPhone==" + newPhone);
                        break;
                    }
                }
            }

        }
        return returnString("changeBindPhone");
    }

    /**
     * 第三方账号登录
     */
    public void thirdPartyAuth(String data) throws JSONException {
        JSONObject dataObj = new JSONObject(data);
        String thirdPartyType = dataObj.optString("thirdPartyType");
        // optString yields an empty string when thirdPartyType is missing, and that value is
        // passed on as is with a null third argument.
        LoginNavigator.getInstance().thirdPartyLogin(mActivity, thirdPartyType, null);
    }

    /**
     * 第三方账号绑定成功
     */
    public String thirdPartyBindSuccess(String data) throws JSONException {
        JSONObject dataObj = new JSONObject(data);
        LogUtils.e("webCallNativeAsyn ==========  data current String " + dataObj.toString());
        String userId = dataObj.optString("userId");
        LogUtils.e("webCallNativeAsyn ==========  thirdPartyBindSuccess " + userId);
        DBHelper.SdkAccount dbAccount = AccountHelper.getAccountName(mActivity, userId);
        LogUtils.e("webCallNativeAsyn ==========  DBHelper.SdkAccount " + dbAccount);
        // An unknown userId leaves both session flags untouched.
        if (dbAccount == null) {
            return returnString("thirdPartyBindSuccess");
        }
        // thirdPartyBound is set for any stored account, while touristBound also needs the account
        // to be the session user with login type 8.
        UserSession.thirdPartyBound = true;
        if (String.valueOf(UserSession.userId).equals(String.valueOf(dbAccount.getUserId())) &&
                dbAccount.getLoginType() == 8) {
            UserSession.touristBound = true;
        }
        return returnString("thirdPartyBindSuccess");
    }

    /**
     * 重新加载H5
     */
    public String refreshWebView() throws JSONException {
        // Does nothing to the view when no loadUrl extra was given. With loadUrl "page" and data
        // "a=1", the page is reloaded at "page?a=1"; the data is appended as is, without encoding.
        if (!TextUtils.isEmpty(mLoadUrlStr)) {
            String loadUrl;
            if (!TextUtils.isEmpty(params)) {
                loadUrl = mLoadUrlStr + "?" + params;
            } else {
                loadUrl = mLoadUrlStr;
            }
            mDWebView.loadUrl(loadUrl);
        }
        return returnString("refreshWebView");
    }

    //验证失败提示
    public String tokenInvalid(String data) throws JSONException {
        JSONObject dataObj = new JSONObject(data);
        //HTML弹出提示
        String statusCode = dataObj.getString("statusCode");
        // statusCode arrives as a string and is parsed to int, so a non-numeric value throws
        // NumberFormatException before the notice view is updated.
        jsInterface.updataNoticeView(Integer.parseInt(statusCode));
        return returnString("tokenInvalid");
    }

    public String gotoAuthRealNameAuth() {
        return null;
    }

    //支付
    public void launchPay(String data) throws JSONException {
        // Empty data or an unrecognized payType ends the call without starting a payment.
        if (TextUtils.isEmpty(data)) {
            returnString("launchPay");
            return;
        }
        JSONObject dataObj = new JSONObject(data);
        String payTypeStr = dataObj.getString("payType");
        PayChannel payChannel = null;
        // Channels are picked by position in PayChannel.getChannels(): "Google" takes index 0 and
        // "Huawei" index 1, so that list's order must match; the match is case-sensitive.
        if ("Google".equals(payTypeStr)) {
            payChannel = (PayChannel) PayChannel.getChannels().get(0);
        } else if ("Huawei".equals(payTypeStr)) {
            payChannel = (PayChannel) PayChannel.getChannels().get(1);
        }

        if (payChannel == null) {
            returnString("launchPay");
            return;
        }
        // The order and callback come from static PayManager fields, which must be set before the
        // page triggers this call.
        payChannel.pay(mActivity, PayManager.preOrderParamBean, PayManager.payCallBackListener);
    }

    //支付 完成的时候进行的处理
    public String zfFinishNotify(String data) throws JSONException {
        // Without data the result is reported as -1 with the no-order message, and the activity
        // stays open.
        if (TextUtils.isEmpty(data)) {
            PayManager.getInstance().payCallbackHandler(mActivity, -1, GetResUtils.getString(mActivity, "pay_result_noOrder"));
            return returnString("zfFinishNotify");
        }
        JSONObject dataObj = new JSONObject(data);
        // state is required and getString throws when it is absent; orderId and money fall back to
        // empty strings.
        String state = dataObj.getString("state");
        String orderId = dataObj.optString("orderId");
        String money = dataObj.optString("money");
        LogUtils.e("zfFinish=" + data);
        if (!TextUtils.isEmpty(state)) {
            // State 2 alone triggers the analytics event. For
            // {"state":"2","orderId":"A1","money":"6.00"}, money becomes 6.0f; an empty money
            // stays 0.
            if (2 == Integer.parseInt(state)) {
                LogUtils.d("success orderId=" + orderId + " money= " + money);
                if (!TextUtils.isEmpty(orderId)) {

                }
                float monyCount = 0;
                if (!TextUtils.isEmpty(money)) {
                    monyCount = Float.parseFloat(money);
                }

                // The event is only recorded when ConstantUtils.payParams is set, since it
                // supplies the role, server and order fields.
                if (ConstantUtils.payParams != null) {
                    ActionData data1 = new ActionData("EV-Zf", String.valueOf(ConstantUtils.payParams.getUserId()), ConstantUtils.payParams.getRoleId(),
                            ConstantUtils.payParams.getRoleName(), ConstantUtils.payParams.getServerId(), ConstantUtils.payParams.getServerName(),
                            orderId, monyCount, ConstantUtils.payParams.getCpOrderId(), ConstantUtils.payParams.getRolePower()
                            , ConstantUtils.payParams.getAmountType(), ConstantUtils.payParams.getRoleVip(), ConstantUtils.payParams.getGoodId()
                            , ConstantUtils.payParams.getRoleLevel());
                    Point.doPoint(mActivity, data1);
                }
            }
            // Every non-empty state, not only 2, is passed to the pay callback as an integer.
            PayManager.getInstance().payCallbackHandler(mActivity, Integer.parseInt(state), " current web orderState " + state); //通知充值
        }
        // Reached for any non-empty data, even when state is empty and no callback was made.
        mActivity.finish();
        return returnString("zfFinishNotify");
    }
}
