/*
 * Bridge between RealNameActivity's DWebView page and native code. The constructor takes the page
 * URL and query text from the activity's "loadUrl" and "data" intent extras, and the token and
 * server URL from Constant. Its methods answer page calls by closing the activity, reloading the
 * page, reporting an account switch, or passing a status code to the JSInterface. Each returns
 * returnString with a fixed name.
 */
package com.torrevan.plugin.zenvario.util;

import zenvario.limit.AddictionTimer;

import android.app.Activity;
import android.text.TextUtils;

import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.view.JSBridgeBase;
import com.torrevan.plugin.zenvario.ZenvaRioManager;
import com.torrevan.plugin.zenvario.view.RealNameActivity;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class JSBridge extends JSBridgeBase {


    public RealNameActivity mActivity;
    public JSBridgeBase.JSInterface jsInterface;

    public DWebView mDWebView;
    public String mLoadUrlStr;

    public String params;

    public JSBridge(Activity activity, DWebView webView, JSBridgeBase.JSInterface jsInterface, String userId, String realNameStatus) {
        super(activity, Constant.USER_TOKEN, Constant.SERVER_URL, userId, realNameStatus, "");
        // The cast means the constructor fails with ClassCastException for any other activity
        // type.
        mActivity = (RealNameActivity) activity;
        mDWebView = webView;
        mLoadUrlStr = activity.getIntent().getStringExtra("loadUrl");
        params = activity.getIntent().getStringExtra("data");
        this.jsInterface = jsInterface;
    }

    @Override
    public void bottomButtonCall(String func) {

    }

    public String realNameAuthComplete() throws JSONException {
        if (mActivity != null) {
            // Hiding the float tips is posted to the UI thread, while finish runs at once on the
            // calling thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AddictionTimer.hideFloatTips();
                }
            });
            mActivity.finish();
        }
        return returnString("realNameAuthComplete");
    }

    /**
     * Reloads loadUrl with the data extra joined after '?', or bare when there is no data; with no
     * loadUrl nothing is loaded.
     */
    public String refreshWebView() throws JSONException {

        if (!TextUtils.isEmpty(mLoadUrlStr)) {
            String url = mLoadUrlStr;
            if (!TextUtils.isEmpty(params)) {
                url = mLoadUrlStr + "?" + params;
            }
            mDWebView.loadUrl(url);
        }

        return returnString("refreshWebView");
    }

    public String switchAccount() throws JSONException {
        if (mActivity != null) {
            // Reports state 206 with the localized "login_invalid" text to the manager's anti
            // callback before closing the page.
            ZenvaRioManager.getInstance().getAntiCallback().state(206, GetResUtils.getString(mActivity, "login_invalid"));
            mActivity.finish();
        }
        return returnString("switchAccount");
    }

    /**
     * data must be JSON whose statusCode field parses as an int, or this throws JSONException or
     * NumberFormatException. The reply name is "tokenExpired", not this method's name.
     */
    public String tokenInvalid(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        String statusCode = json.getString("statusCode");
        jsInterface.updataNoticeView(Integer.parseInt(statusCode));

        return returnString("tokenExpired");
    }
}
