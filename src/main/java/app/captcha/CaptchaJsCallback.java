/*
 * Receives captcha events from JavaScript running in a WebView and hands them to the listener that
 * CaptchaLimitingManager holds. Each event arrives as a JSON string, is parsed with Gson into a
 * bean, and is turned into a string map tagged with a type code: 0 for a finished load, carrying
 * the view size, and 1 for a solved captcha. A solved captcha also closes the hosting activity.
 * Failures are only logged and toasted, with nothing forwarded.
 */
package app.captcha;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.ToastUtils;
import com.torrevan.baselib.view.captcha.CaptchaLimitingManager;
import com.torrevan.baselib.view.captcha.bean.CaptchaLoadingSuccessBean;
import com.torrevan.baselib.view.captcha.bean.CaptchaSuccessBean;

import java.util.HashMap;
import java.util.Map;

public class CaptchaJsCallback {


    public Activity activity;

    public WebView webView;

    /**
     * The activity is kept so that a successful solve can finish it, and the WebView is kept as
     * well.
     */
    public CaptchaJsCallback(Activity webActivity, WebView webView) {
        this.activity = webActivity;
        this.webView = webView;
    }

    /**
     * Shows the raw failure text from the page as a toast; no callback is notified and the
     * activity stays open.
     */
    @JavascriptInterface
    public void jsFailureCallBack(String result) {
        LogUtils.d("js result==" + result);
        ToastUtils.show(activity, result);
    }

    @JavascriptInterface
    public void jsLoadingSuccessCallBack(String result) {
        LogUtils.d("js result==" + result);

        // An empty or null payload is dropped before Gson runs.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        CaptchaLoadingSuccessBean successBean = new Gson().fromJson(result, CaptchaLoadingSuccessBean.class);
        if (successBean == null) {
            return;
        }

        CaptchaLoadingSuccessBean.SdkViewBean sdkView = successBean.getSdkView();
        int width = sdkView.getWidth();
        int height = sdkView.getHeight();
        // With no listener registered, the size is parsed and then discarded.
        if (CaptchaLimitingManager.getInstance().getJSAndrCallBack() != null) {
            Map<String, String> resultMap = new HashMap<>();
            resultMap.put("width", String.valueOf(width));
            resultMap.put("height", String.valueOf(height));
            CaptchaLimitingManager.getInstance().getJSAndrCallBack().result(0, resultMap);
        }
    }

    @JavascriptInterface
    public void jsSuccessCallBack(String result) {
        LogUtils.d("js result==" + result);

        if (TextUtils.isEmpty(result)) {
            return;
        }

        CaptchaSuccessBean successBean = new Gson().fromJson(result, CaptchaSuccessBean.class);
        if (successBean == null) {
            return;
        }

        if (CaptchaLimitingManager.getInstance().getJSAndrCallBack() != null) {
            Map<String, String> resultMap = new HashMap<>();
            resultMap.put("ticket", successBean.getTicket());
            resultMap.put("randstr", successBean.getRandstr());
            // ret is numeric in the bean and is turned into a string, because the map holds only
            // strings.
            resultMap.put("ret", String.valueOf(successBean.getRet()));
            CaptchaLimitingManager.getInstance().getJSAndrCallBack().result(1, resultMap);
        }
        // Runs whether or not a listener exists, but only after the payload was non-empty and
        // parsed to a non-null bean.
        activity.finish();
    }
}
