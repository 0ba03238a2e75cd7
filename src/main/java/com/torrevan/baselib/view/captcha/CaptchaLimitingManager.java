/*
 * Singleton that holds the host's captcha callbacks and captcha app id, writes connection
 * parameters into the static fields of ConstantUtils, and opens the captcha, tips and service
 * screens. The launched activities call getInstance to read the app id and to report retry
 * requests through CallHttpRequest. The app id and callbacks should be set before a screen that
 * reads them is opened.
 */
package com.torrevan.baselib.view.captcha;

import android.content.Context;
import android.content.Intent;

import com.torrevan.baselib.utils.AndroidSystemUtils;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.ToastUtils;
import com.torrevan.baselib.view.captcha.util.ConstantUtils;
import com.torrevan.baselib.view.captcha.view.CaptchaWebActivity;
import com.torrevan.baselib.view.captcha.view.LimitingTipsActivity;
import com.torrevan.baselib.view.captcha.view.ServiceUrlActivity;

import java.util.Map;

public class CaptchaLimitingManager {
    public interface JSAndrCallBack {
        void result(int result, Map<String, String> verificationInfo);
    }

    public interface CallHttpRequest {
        // 1 retry server connection.
        // 2 refresh after information loading failed.
        // 3 refresh SDK initialization.
        void result(int type);
    }

    public JSAndrCallBack mJSAndrCallBack;
    public CallHttpRequest mCallHttpRequest;
    // Tencent captcha appid.
    public String mCaptchaAppId;

    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first getInstance call or on the first direct access to INSTANCE.
     */
    public static class LimitingInstance {
        public static CaptchaLimitingManager INSTANCE = new CaptchaLimitingManager();
    }

    public static CaptchaLimitingManager getInstance() {
        return LimitingInstance.INSTANCE;
    }

    private CaptchaLimitingManager() {
    }

    public JSAndrCallBack getJSAndrCallBack() {
        return mJSAndrCallBack;
    }

    public void setJSAndrCallBack(JSAndrCallBack jsAndrCallBack) {
        mJSAndrCallBack = jsAndrCallBack;
    }

    public CallHttpRequest getCallHttpRequest() {
        return mCallHttpRequest;
    }

    public void setCallHttpRequest(CallHttpRequest callHttpRequest) {
        mCallHttpRequest = callHttpRequest;
    }

    public String getCaptchaAppId() {
        return mCaptchaAppId;
    }

    public void setCaptchaAppId(String captchaAppId) {
        mCaptchaAppId = captchaAppId;
    }

    /**
     * Only baseUrl is stored, in the static ConstantUtils.SERVER_URL, so it applies to the whole
     * process rather than to this instance.
     */
    public void setCommonParams(boolean isDebug, String baseUrl) {
        ConstantUtils.SERVER_URL = baseUrl;
    }

    /**
     * Both values go into static fields, so each call replaces the previous user for every later
     * reader.
     */
    public void initParams(String userToken, long userId) {
        ConstantUtils.USER_TOKEN = userToken;
        ConstantUtils.USER_ID = userId;
    }

    public void showCaptchaWeb(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CaptchaWebActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as the application context,
        // start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // viewType: 1: View server connection exception , 2: Information loading failed.
    public void showLimitingTipsView(Context context, String limitTips, int viewType, boolean retry) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LimitingTipsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These extra keys must match the ones read in LimitingTipsActivity.onCreate.
        intent.putExtra("limitTips", limitTips);
        intent.putExtra("viewType", viewType);
        intent.putExtra("isSdkInitRetry", retry);
        context.startActivity(intent);
    }

    public void toWebServer(Context context) {
        if (context == null) {
            return;
        }
        // With no network, a toast asks the user to check and retry, and no screen opens.
        if (!AndroidSystemUtils.isNetworkConnected(context)) {
            ToastUtils.show(context, GetResUtils.getString(context, "network_check_retry"));
            return;
        }
        context.startActivity(new Intent(context, ServiceUrlActivity.class));
    }

}
