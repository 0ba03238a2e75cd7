/*
 * Static helpers for the login screens: saving an account after a password login and publishing
 * the result, checking form input with toast feedback, small view utilities, filtering configured
 * login types, last-login text, and mapping dialog types plus click tags to analytics events.
 * saveAccount writes the account record and then calls onLoginSuccess. onLoginSuccess fills the
 * static UserSession fields before it calls LoginNavigator.finishLogin and the registered login
 * callback, so the callback sees the new token and user id. Click and time reports read
 * UserSession.userId when they run, so a report sends whatever id is current at that moment. The
 * static lastClickTime is the one piece of state kept here, read and written only by
 * isNotRapidClick.
 */
package gamesdk.login.core.api;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.AccountHelper;
import com.torrevan.baselib.utils.AndroidSystemUtils;
import com.torrevan.baselib.utils.DBHelper;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.InputCheckerUtils;
import com.torrevan.baselib.utils.ToastUtils;
import com.torrevan.baselib.view.captcha.CaptchaLimitingManager;
import com.torrevan.logic.login.bean.response.AccountPsdLoginBean;
import com.torrevan.logic.login.bean.response.LoginResult;
import com.torrevan.logic.login.ui.activity.WebManagerCenterActivity;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;
import com.tormerel.jtlyanalytics.plugin.point.entity.TimeStatisticData;

import gamesdk.channel.core.api.login.LoginManager;
import sdk.core.account.login.ui.navigation.LoginNavigator;
import sdk.login.core.data.UserSession;
import sdk.login.core.init.manager.SdkInitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录 的很多公用方法
 */
public class LoginUiHelper {

    /**
     * Milliseconds of the last click that isNotRapidClick accepted; it starts at 0, so the first
     * call always passes. It is one static value for every caller, so an accepted click on one
     * screen blocks a click on any other screen for the next second.
     */
    public static long lastClickTime;


    /**
     * 保存账号
     */
    public static void saveAccount(String account, int loginType, AccountPsdLoginBean accountPsdLoginBean) {
        // A null bean returns before anything is stored and before onLoginSuccess, so no success
        // callback fires for it.
        if(accountPsdLoginBean==null)
            return ;
        // TextUtils.isEmpty also treats null as empty, so a null token returns here instead of
        // throwing on the trim() below.
        if (TextUtils.isEmpty(accountPsdLoginBean.getUserToken())) {
            return;
        }
        String token = accountPsdLoginBean.getUserToken().trim();
        long userId = accountPsdLoginBean.getUserId();
        long loginTime = accountPsdLoginBean.getLoginTime();

        // A token of only whitespace is empty after trimming, and a userId of 0 is rejected too;
        // both end the method without saving or reporting success.
        if(TextUtils.isEmpty(token)||0==userId)
            return ;
        // Any exception while storing is logged and swallowed, and onLoginSuccess still runs, so
        // the login completes even when the account record was not written.
        try{
            // a user who agreed to the privacy terms keeps that through the next login's save
            DBHelper.SdkAccount saved = AccountHelper.getAccountName(SdkInitManager.getInstance().getContext(), String.valueOf(userId));
            // The stored token is the trimmed copy; onLoginSuccess reads getUserToken() again,
            // untrimmed, for the session and the captcha manager.
            AccountHelper.updateAccount(SdkInitManager.getInstance().getContext(), account, userId, token, loginType, saved != null && saved.isAgreementPrivacy, loginTime);
        }catch (Exception e){
            LogUtils.e(e);
            e.printStackTrace();
        }
        // Reached only when the token and userId checks passed, whether or not the database write
        // succeeded.
        onLoginSuccess(accountPsdLoginBean);
    }

    /**
     * 密码登录后公共处理方法
     *
     * @param responseBean 登录返回数据
     */
    public static void onLoginSuccess(AccountPsdLoginBean responseBean) {
        // The LoginResult handed to the callback: its timestamp is the server login time, and the
        // token is not put into it, only into UserSession.
        LoginResult loginResult = new LoginResult();
        loginResult.setSign(responseBean.getSign());
        loginResult.setUserId(responseBean.getUserId());
        loginResult.setTimestamp(responseBean.getLoginTime());
        loginResult.setMobile(responseBean.getMobile());
        loginResult.setNewProductUser(responseBean.isNewProductUser());
        //保存
        UserSession.userToken = responseBean.getUserToken();
        UserSession.realNameInfo = responseBean.getRealNameInfo();
        UserSession.userId = responseBean.getUserId();
        //重新给验证码类初始化数据
        CaptchaLimitingManager.getInstance().initParams(responseBean.getUserToken(),responseBean.getUserId());
        responseBean.isNewProductUser();
        //登录成功转发下消息
        LoginNavigator.getInstance().finishLogin();
        UserSession.loggedIn = true;
        // With no callback registered, a success only updates the session and navigator state and
        // tells no caller.
        if (LoginManager.getInstance().getLoginCallback() != null) {
            LoginManager.getInstance().getLoginCallback().onSuccess(loginResult);
        }
    }

    /**
     * 登录失败 回调
     */
    public static void onLoginFailure(Context context, int code, String msg) {
        // The code and message are logged and then passed unchanged to the callback; with no
        // callback, the failure is only logged.
        LogUtils.e("Code=" + code + " Msg=" + msg);
        if (LoginManager.getInstance().getLoginCallback() != null) {
            LoginManager.getInstance().getLoginCallback().onFailure(code, msg);
        }
    }

    /**
     * 保存账号
     */
    public static void saveSdkAccount(Context context, DBHelper.SdkAccount sdkAccount) {
        if(null==sdkAccount)
            return;
        // The record is written with an empty string as its token; name, id, login type, privacy
        // flag and last login time come from the given account.
        AccountHelper.updateAccount(context, sdkAccount.userName, sdkAccount.userId, "", sdkAccount.loginType, sdkAccount.isAgreementPrivacy, sdkAccount.lastLoginTime);
    }


    /**
     * 通知web页面状态
     */
    public static void notifyWebStatus(final Context context, String status) {
        // Only a WebManagerCenterActivity context is notified; any other context makes the call do
        // nothing.
        if (context instanceof WebManagerCenterActivity) {
            try {
                // The page receives a JSON object with the single key "status"; a JSONException
                // from put is printed and nothing is sent.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", status);
                ((WebManagerCenterActivity) context).notifyBindPhone(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 切换密码的可见 和 不可见
     */
    public static void togglePasswordVisibility(final Context context, boolean pwdVisible, EditText edit_psd, ImageView img_see_pwd, int formType) {
        // pwdVisible true shows the password as plain text, false masks it, and the eye icon
        // changes with each switch. formType 0 and 1 report different click events; any other
        // value skips the report but still switches the field.
        if (pwdVisible) {
            if (0 == formType) {
                Point.doCLICK(context, new ClickData("EV-CK-LGPW-02", String.valueOf(UserSession.userId)));
            } else if (1 == formType) {
                Point.doCLICK(context, new ClickData("EV-CK-RGPW-02", String.valueOf(UserSession.userId)));
            }
            edit_psd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//密码明文显示
            img_see_pwd.setImageResource(GetResUtils.getDrawableId(context, "login_password_invisible"));
        } else {
            if (0 == formType) {
                Point.doCLICK(context, new ClickData("EV-CK-LGPW-01", String.valueOf(UserSession.userId)));
            } else if (1 == formType) {
                Point.doCLICK(context, new ClickData("EV-CK-RGPW-01", String.valueOf(UserSession.userId)));
            }
            edit_psd.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码隐藏
            img_see_pwd.setImageResource(GetResUtils.getDrawableId(context, "login_password_visible"));
        }
    }

    /**
     * 如果 是华为
     * 手动隐藏键盘
     */
    public static void hideSoftInputOnHuawei(Context context) {
        // Runs only when the device maker is Huawei (case-insensitive) and the context is an
        // Activity; otherwise nothing happens.
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")
                && context instanceof Activity) {
            Activity act = ((Activity) context);
            // findFocus can return null when nothing has focus; the instanceof check below also
            // rejects null.
            View view = act.getWindow().getDecorView().findFocus();
            if (view instanceof EditText) {
                EditText et = (EditText) view;
                // The whole input type is compared for equality, so only fields whose type is
                // exactly one of these two values count as password fields here.
                if ((et.getInputType() == (InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD))
                        || (et.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // HIDE_NOT_ALWAYS asks the input method to hide unless the keyboard was opened
                    // explicitly by the user.
                    imm.hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * Runs the checks in a fixed order; the first failure shows one toast and returns false, and
     * true is returned only when every check passes. The confirmation field reg_sure_psd is used
     * only when isregister is true, so a login form may pass null for it.
     */
    public static boolean validateLoginInput(Context c, String account, String password, boolean isregister, String reg_sure_psd) {
        LoginUiHelper.hideSoftInputOnHuawei(c);
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)
                || (isregister && TextUtils.isEmpty(reg_sure_psd))) {
            ToastUtils.show(c, c.getString(GetResUtils.getStringId(c, "login_account_psd_null_tips")));
            return false;
        }

        // checkUsername returns a status string, and anything other than IS_OK counts as invalid.
        if (!InputCheckerUtils.IS_OK.equals(InputCheckerUtils.checkUsername(account, c))) {
            ToastUtils.show(c, c.getString(GetResUtils.getStringId(c, "login_account_wrong_tips")));
            return false;
        }

        // Because && binds tighter than ||, the confirmation password is format-checked only when
        // registering; either failure shows the same message.
        if (!InputCheckerUtils.IS_OK.equals(InputCheckerUtils.checkPassword(password, c)) ||
                isregister && !InputCheckerUtils.IS_OK.equals(InputCheckerUtils.checkPassword(reg_sure_psd, c))) {
            ToastUtils.show(c, c.getString(GetResUtils.getStringId(c, "login_password_wrong_tips")));
            return false;
        }
        // Equality is checked only after both passwords passed the format check, so a badly formed
        // confirmation gets the format message instead of the mismatch message.
        if (isregister && !password.equals(reg_sure_psd)) {
            ToastUtils.show(c, c.getString(GetResUtils.getStringId(c, "login_password_not_equal_tips")));
            return false;
        }

        // The privacy check comes after the input checks, so input mistakes are reported before
        // the terms reminder.
        if (!LoginNavigator.getInstance().isPrivacyAccepted()) {
            ToastUtils.show(c, c.getString(GetResUtils.getStringId(c, "login_user_terms_tips")));
            return false;
        }
        // Connectivity is checked last; a form that is valid but offline fails here.
        if (!AndroidSystemUtils.isNetworkConnected(c)) {
            ToastUtils.show(c, c.getString(GetResUtils.getStringId(c, "network_disconnect_tips")));
            return false;
        }
        return true;
    }

    /**
     * 是否 快速点击，1 秒内重复点击返回 false
     */
    public static boolean isNotRapidClick() {
        // The window is inclusive and is measured from the last accepted click, because rejected
        // clicks leave lastClickTime unchanged. Taps at 0, 600 and 1200 ms: the first is accepted,
        // 600 is rejected (600 <= 1000), and 1200 is accepted (1200 > 1000).
        long time = System.currentTimeMillis();
        if (time - lastClickTime <= 1000) {
            return false;
        } else {
            // The clock is read a second time instead of reusing time, so the stored value can be
            // a few milliseconds later than the one compared.
            lastClickTime = System.currentTimeMillis();
            return true;
        }
    }


    /**
     * 设置 输入 hint的大小
     *
     * @param editText 输入框
     * @param hint     提示文字
     */
    public static void setHintWithSmallSize(EditText editText, String hint) {
        // AbsoluteSizeSpan with dip=true sets 14 density-independent pixels over the whole hint,
        // from 0 to its length.
        SpannableString ss = new SpannableString(hint);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The hint is set as an immutable SpannedString copy of the span-carrying text.
        editText.setHint(new SpannedString(ss));
    }

    /**
     * dp 转 px
     */
    public static float dpToPx(Activity context, float r) {
        // The product is rounded to the nearest whole pixel by adding 0.5 and casting to int, then
        // returned as a float. With density 2.75 and r 10: 27.5 + 0.5 = 28.0, so 28.0 is returned.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (r * scale + 0.5f);
    }

    public static boolean isLandscape(Context context) {
        // Only ORIENTATION_LANDSCAPE counts; portrait and undefined orientations return false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 过滤登录方式：无 SIM 卡时去掉一键登录，并去掉 APPLE
     */
    public static String[] filterLoginTypes(Context context, String loginTypes) {
        // Null or empty input returns null, not an empty array, so callers must check for null.
        if (TextUtils.isEmpty(loginTypes)) {
            return null;
        }
        // The pipe is escaped because split takes a regex. Empty entries between two pipes are
        // kept, and trailing empty entries are dropped.
        String[] types = loginTypes.split("\\|");
        List<String> list = new ArrayList<>();
        for (String type : types) {
            // Order is kept. For "ONE_KEY|MOBILE|APPLE", a device without a SIM card gives
            // ["MOBILE"] and one with a SIM card gives ["ONE_KEY", "MOBILE"]; APPLE is always
            // removed. hasSimCard is called once for each entry.
            if ((AndroidSystemUtils.hasSimCard(context) || !type.equals("ONE_KEY")) && !type.equals("APPLE")) {
                list.add(type);
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * 上次登录时间的展示文案
     */
    public static String getLastLoginTimeText(Context context, long lastLoginTime) {
        // Elapsed time picks the wording: under 1 minute is "just a moment ago", then whole
        // minutes, hours and days, each rounded down; 7 days or more shows the date itself. For
        // 150000 ms elapsed, 150000 / 60000 = 2, so the text is the prefix, a space, "2" and the
        // minutes suffix with no space between. A login time in the future gives a negative value
        // and falls into the first case.
        long elapsed = System.currentTimeMillis() - lastLoginTime;
        String prefix = context.getString(GetResUtils.getStringId(context, "edf_last_login"));
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(" ");
        if (elapsed < 60000L) {
            builder.append(context.getString(GetResUtils.getStringId(context, "edf_just_a_moment_ago")));
        } else if (elapsed < 3600000L) {
            builder.append(elapsed / 60000L + context.getString(GetResUtils.getStringId(context, "edf_minutes_ago")));
        } else if (elapsed < 86400000L) {
            builder.append(elapsed / 3600000L + context.getString(GetResUtils.getStringId(context, "edf_hours_ago")));
        } else if (elapsed < 604800000L) {
            builder.append(elapsed / 86400000L + context.getString(GetResUtils.getStringId(context, "edf_days_ago")));
        } else {
            // The pattern comes from a string resource and is applied with the default locale and
            // time zone.
            builder.append(new SimpleDateFormat(context.getString(GetResUtils.getStringId(context, "edf_time_format")))
                    .format(new Date(lastLoginTime)));
        }
        return builder.toString();
    }


    /**************************新版登录 埋点数据 弹框类型**************************/
    /**
     * 手机号
     */
    public static final int MOBILE_DAILOG = 1;
    /**
     * 密码输入框
     */
    public static final int PSD_DAILOG = 2;
    /**
     * 协议弹框
     */
    public static final int LOGIN_HINT_DAILOG = 4;
    /**
     * 表单登录
     */
    public static final int FORM_LOGIN_DIALOG = 9;
    /**
     * 第三方 快速登录
     */
    public static final int OTHER_LOGIN_DIALOG = 10;
    /**
     * 关闭 和 返回
     */
    public static final int CLOSE_BACK_DIALOG = 11;
    /**
     * 注册页
     */
    public static final int REGISTER_DIALOG = 12;
    /**
     * 注册完毕
     */
    public static final int COMPLETE_INFO_DIALOG = 13;

    /**
     * Unknown tags return an empty string, which reportClick treats as "report nothing". The tag
     * must not be null, since switching on a null String throws NullPointerException; this holds
     * for every tag mapper below.
     */
    public static String getRegisterEventId(String clickTag) {
        String eventId = "";
        switch (clickTag) {
            case "CHECKBOXPRIVACY":
                eventId = "EV-CK-RGPW-04";
                break;
            case "USERPRIVACY":
                eventId = "EV-CK-RGPW-05";
                break;
            case "PRIVACYPOLICY":
                eventId = "EV-CK-RGPW-06";
                break;
            case "BACK":
                eventId = "EV-CK-RGPW-07";
                break;
            case "CLOSE":
                eventId = "EV-CK-RGPW-08";
                break;
            default:
                break;
        }
        return eventId;

    }

    /**
     * Recognises only the privacy checkbox, the two agreement links and CLOSE; BACK and the
     * login-type tags give an empty string.
     */
    public static String getAgreementEventId(String clickTag) {
        String eventId = "";
        switch (clickTag) {
            case "CHECKBOXPRIVACY":
                eventId = "EV-CK-LGLH-04";
                break;
            case "PRIVACYPOLICY":
                eventId = "EV-CK-LGLH-06";
                break;
            case "USERPRIVACY":
                eventId = "EV-CK-LGLH-05";
                break;
            case "CLOSE":
                eventId = "EV-CK-LGLH-11";
                break;
        }
        return eventId;
    }

    /**
     * Only CLOSE and BACK map to events; any other tag gives an empty string.
     */
    public static String getCloseBackEventId(String clickTag) {
        String eventId = "";
        switch (clickTag) {
            case "CLOSE":
                eventId = "EV-CK-LGCD-04";
                break;
            case "BACK":
                eventId = "EV-CK-LGCD-03";
                break;
        }
        return eventId;
    }

    /**
     * Covers the login-type tags, the privacy tags and BACK and CLOSE for the form login dialog.
     */
    public static String getFormLoginEventId(String clickTag) {
        String eventId = "";
        switch (clickTag) {
            case "ONE_KEY":
                eventId = "EV-CK-LGFL-01";
                break;
            case "MOBILE":
                eventId = "EV-CK-LGFL-02";
                break;
            case "VISITOR":
                eventId = "EV-CK-LGFL-03";
                break;
            case "CUSTOMER":
                eventId = "EV-CK-LGFL-07";
                break;
            case "WECHAT":
                eventId = "EV-CK-LGFL-05";
                break;
            case "QQ":
                eventId = "EV-CK-LGFL-06";
                break;
            case "OTHER":
                eventId = "EV-CK-LGFL-14";
                break;
            case "CHECKBOXPRIVACY":
                eventId = "EV-CK-LGFL-08";
                break;
            case "USERPRIVACY":
                eventId = "EV-CK-LGFL-09";
                break;
            case "PRIVACYPOLICY":
                eventId = "EV-CK-LGFL-10";
                break;
            case "BACK":
                eventId = "EV-CK-LGFL-12";
                break;
            case "CLOSE":
                eventId = "EV-CK-LGFL-13";
                break;
        }
        return eventId;
    }

    /**
     * Has no privacy or OTHER entries; those tags give an empty string here.
     */
    public static String getOtherLoginEventId(String clickTag) {
        String eventId = "";
        switch (clickTag) {
            case "VISITOR":
                eventId = "EV-CK-LGOT-01";
                break;
            case "MOBILE":
                eventId = "EV-CK-LGOT-06";
                break;
            case "CUSTOMER":
                eventId = "EV-CK-LGOT-07";
                break;
            case "ONE_KEY":
                eventId = "EV-CK-LGOT-05";
                break;
            case "WECHAT":
                eventId = "EV-CK-LGOT-03";
                break;
            case "QQ":
                eventId = "EV-CK-LGOT-04";
                break;
            case "BACK":
                eventId = "EV-CK-LGOT-08";
                break;
            case "CLOSE":
                eventId = "EV-CK-LGOT-09";
                break;
        }
        return eventId;
    }

    /**
     * Same tag set as the form and phone mappers, with the event ids used by the password dialog.
     */
    public static String getPasswordLoginEventId(String clickTag) {
        String eventId = "";
        switch (clickTag) {
            case "ONE_KEY":
                eventId = "EV-CK-LGPW-10";
                break;
            case "VISITOR":
                eventId = "EV-CK-LGPW-06";
                break;
            case "MOBILE":
                eventId = "EV-CK-LGPW-11";
                break;
            case "CUSTOMER":
                eventId = "EV-CK-LGPW-03";
                break;
            case "WECHAT":
                eventId = "EV-CK-LGPW-08";
                break;
            case "QQ":
                eventId = "EV-CK-LGPW-09";
                break;
            case "OTHER":
                eventId = "EV-CK-LGPW-17";
                break;
            case "CHECKBOXPRIVACY":
                eventId = "EV-CK-LGPW-12";
                break;
            case "USERPRIVACY":
                eventId = "EV-CK-LGPW-13";
                break;
            case "PRIVACYPOLICY":
                eventId = "EV-CK-LGPW-14";
                break;
            case "BACK":
                eventId = "EV-CK-LGPW-15";
                break;
            case "CLOSE":
                eventId = "EV-CK-LGPW-16";
                break;
        }
        return eventId;
    }



    /**
     * 点击埋点上报，带上 userid
     */
    public static void reportClick(Context context, int dailogType, String clickTag) {

        // dailogType picks the mapper for that dialog; COMPLETE_INFO_DIALOG handles only CLOSE
        // inline. An unknown dialog type or an unmatched tag leaves the id empty, and the method
        // returns without reporting.
        String eventId = "";
        switch (dailogType) {
            case MOBILE_DAILOG:
                eventId = getPhoneLoginEventId(clickTag);
                break;
            case REGISTER_DIALOG:
                eventId = getRegisterEventId(clickTag);
                break;
            case LOGIN_HINT_DAILOG:
                eventId = getAgreementEventId(clickTag);
                break;
            case CLOSE_BACK_DIALOG:
                eventId = getCloseBackEventId(clickTag);
                break;
            case FORM_LOGIN_DIALOG:
                eventId = getFormLoginEventId(clickTag);
                break;
            case OTHER_LOGIN_DIALOG:
                eventId = getOtherLoginEventId(clickTag);
                break;
            case PSD_DAILOG:
                eventId = getPasswordLoginEventId(clickTag);
                break;
            case COMPLETE_INFO_DIALOG:
                if ("CLOSE".equals(clickTag))
                    eventId = "EV-CK-RGRS-02";
                break;
        }

        if (TextUtils.isEmpty(eventId))
            return;
        Point.doCLICK(context, new ClickData(eventId, String.valueOf(UserSession.userId)));
    }

    /**
     * Same tag set as the password mapper, with the event ids used by the phone-number dialog.
     */
    public static String getPhoneLoginEventId(String clickTag) {
        String eventId = "";
        switch (clickTag) {
            case "ONE_KEY":
                eventId = "EV-CK-LGPN-06";
                break;
            case "VISITOR":
                eventId = "EV-CK-LGPN-02";
                break;
            case "MOBILE":
                eventId = "EV-CK-LGPN-01";
                break;
            case "CUSTOMER":
                eventId = "EV-CK-LGPN-07";
                break;
            case "WECHAT":
                eventId = "EV-CK-LGPN-04";
                break;
            case "QQ":
                eventId = "EV-CK-LGPN-05";
                break;
            case "OTHER":
                eventId = "EV-CK-LGPN-08";
                break;
            case "CHECKBOXPRIVACY":
                eventId = "EV-CK-LGPN-09";
                break;
            case "USERPRIVACY":
                eventId = "EV-CK-LGPN-11";
                break;
            case "PRIVACYPOLICY":
                eventId = "EV-CK-LGPN-10";
                break;
            case "BACK":
                eventId = "EV-CK-LGPN-12";
                break;
            case "CLOSE":
                eventId = "EV-CK-LGPN-13";
                break;
        }
        return eventId;
    }


    /**
     * 统计时长 type
     */
    public static void reportTimeStatistic(Context context, int dailogType, long startTime, boolean isEnd) {
        // Each dialog type maps to one timing event id; COMPLETE_INFO_DIALOG and unknown types
        // have none and report nothing.
        String eventId = "";
        switch (dailogType) {
            case MOBILE_DAILOG:
                eventId = "UI-LGPN";
                break;
            case REGISTER_DIALOG:
                eventId = "UI-RGPW";
                break;
            case LOGIN_HINT_DAILOG:
                eventId = "UI-LGLH";
                break;
            case CLOSE_BACK_DIALOG:
                eventId = "UI-LGCD";
                break;
            case FORM_LOGIN_DIALOG:
                eventId = "UI-LGFL";
                break;
            case OTHER_LOGIN_DIALOG:
                eventId = "UI-LGOT";
                break;
            case PSD_DAILOG:
                eventId = "UI-LGPW";
                break;
        }

        if (TextUtils.isEmpty(eventId))
            return;
        // Start and end are paired by the same eventId and startTime. Only the start report
        // carries the user id, read from UserSession at that moment.
        if (isEnd) {
            Point.doTimeStatiscEnd(context,eventId,startTime);
        } else {
            Point.doTimeStatisc(context, new TimeStatisticData(eventId, String.valueOf(UserSession.userId), startTime));
        }
    }


    public static String maskPhoneNumber(String phoneNumber) {
        // Every run of 11 digits keeps its first 3 and last 4 and masks the middle 4, so
        // "12345678901" becomes "123****8901". Input with fewer than 11 digits in a row is
        // returned unchanged, and a null argument throws.
        return phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }


}
