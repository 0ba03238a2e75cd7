/*
 * Abstract WebView JavaScript bridge that receives JSON messages from page script and uses
 * reflection to call public methods of the runtime subclass. Both entry points pass through
 * jsbridgeParse, which reads method, platform and content, accepts only platform "3", and calls
 * either a no-argument method or one that takes the content string. The built-in handlers return
 * SDK and user info, encrypt or decrypt data through DataCipher, send analytics events to Point,
 * and close the host activity. Replies are JSON with the method name and platform "1". The
 * asynchronous path stores its CompletionHandler so the two-argument returnString can reply later.
 */
package com.torrevan.baselib.view;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.torrevan.baselib.https.bean.CommonBean;
import com.google.gson.Gson;
import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.DeviceUtils;
import com.torrevan.baselib.utils.ErrorTipsUtils;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.view.captcha.util.ConstantUtils;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ActionData;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;
import com.tormerel.jtlyanalytics.plugin.point.entity.TimeStatisticData;

import app.sdk.core.crypto.DataCipher;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public abstract class JSBridgeBase {

    public Activity mActivity;
    public String userToken;
    public String serverUrl;
    public String sdkServerDomainUrl;
    public String userId;
    public String realNameStatus;
    public String nickName;
    /**
     * Set by each asynchronous call and overwritten by the next one, so a later reply goes to the
     * most recent caller.
     */
    public CompletionHandler<String> mCompletionHandler;

    public JSBridgeBase(Activity activity, String userToken, String serverUrl, String userId, String nickName) {
        mActivity = activity;
        this.userToken = userToken;
        this.serverUrl = serverUrl;
        this.userId = userId;
        this.nickName = nickName;
    }

    public JSBridgeBase(Activity activity, String userToken, String serverUrl, String userId, String realNameStatus, String nickName) {
        mActivity = activity;
        this.userToken = userToken;
        this.serverUrl = serverUrl;
        this.userId = userId;
        this.realNameStatus = realNameStatus;
        this.nickName = nickName;
    }

    @JavascriptInterface
    public void webCallNativeAsyn(Object msg, CompletionHandler<String> handler) {
        LogUtils.e("webCallNativeAsyn ========== " + msg);
        if (msg == null) {
            return;
        }
        mCompletionHandler = handler;
        jsbridgeParse(msg);
    }

    @JavascriptInterface
    public String webCallNativeSyn(Object msg) {
        if (msg == null) {
            return "";
        }
        return jsbridgeParse(msg);
    }

    /**
     * msg must be a JSON string. Any parse, cast, lookup or invocation failure is caught, shows
     * error tip 9003 if there is an activity, and returns an empty string. For example,
     * {"method":"getSDKInfo","platform":"3"} has no content, so getSDKInfo() is called with no
     * argument.
     */
    private String jsbridgeParse(Object msg) {
        String returnValue = "";
        try {
            JSONObject json = new JSONObject((String) msg);
            String method = json.optString("method");
            String platform = json.optString("platform");
            String content = json.optString("content");

            if (!"3".equals(platform)) {
                return "";
            }

            // A missing content field and the literal text null both choose the no-argument form.
            if (TextUtils.isEmpty(content) || "null".equals(content)) {
                returnValue = invorkWithoutParams(method);
            } else {
                returnValue = invorkWithString(method, content);
            }

            Log.e("EDF", "webCallNative ========== " + method + " ======= returnValue: " + returnValue);
        } catch (Exception e) {
            if (mActivity != null) {
                ErrorTipsUtils.showErrorTips(mActivity, GetResUtils.getString(mActivity, "api_data_error"), 9003, GetResUtils.getString(mActivity, "get_user_info_fail"));
            }
            e.printStackTrace();
        }

        return returnValue;
    }

    /**
     * getMethod finds only public methods, including inherited ones. A void method returns null
     * through the cast.
     */
    public String invorkWithoutParams(String method) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (String) getClass().getMethod(method).invoke(this);
    }

    /**
     * The target method must be public and take exactly one String parameter.
     */
    public String invorkWithString(String method, String param) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (String) getClass().getMethod(method, String.class).invoke(this, param);
    }

    /**
     * Adds only the optional fields that are not empty, then the common device bean with its
     * device id from Point, plus userId and nickname, and wraps everything as {"content": ...}.
     */
    public String getSDKInfo() throws JSONException {
        JSONObject json = new JSONObject();
        if (!TextUtils.isEmpty(userToken)) {
            json.put("token", userToken);
        }
        if (!TextUtils.isEmpty(serverUrl)) {
            json.put("customerServiceUrl", serverUrl);
        }
        // The domain is assigned just before the check, so serverDomain is always included.
        sdkServerDomainUrl = "https://api.gamesdk.example";
        if (!TextUtils.isEmpty(sdkServerDomainUrl)) {
            json.put("serverDomain", sdkServerDomainUrl);
        }
        if (!TextUtils.isEmpty(realNameStatus)) {
            json.put("realNameStatus", realNameStatus);
        }
        if (ConstantUtils.isGrayVersion) {
            json.put("isGrayVersion", "true");
        }
        CommonBean commonBean = DeviceUtils.getCommonBean();
        commonBean.setSbxx(Point.getDeviceId(mActivity));
        Gson gson = new Gson();
        // Converting the bean through Gson and back into a JSONObject makes it nest as an object
        // instead of a quoted string.
        json.put("common", new JSONObject(gson.toJson(commonBean)));
        json.put("userId", userId);
        json.put("nickname", nickName);
        JSONObject returnJson = new JSONObject();
        returnJson.put("content", json);
        return returnJson.toString();
    }

    /**
     * Passes pageCode, which is empty if absent, to the subclass's bottomButtonCall and answers
     * with a plain method reply. An empty param returns null.
     */
    public String uiPageAppear(String param) throws JSONException {
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        JSONObject jo = new JSONObject(param);
        String pageCode = jo.optString("pageCode");
        bottomButtonCall(pageCode);
        return returnString("uiPageAppear");
    }

    /**
     * Reports a finished timing. timeConsumeName is required, since getString throws if it is
     * absent; missing start or end times default to 0.
     */
    public void parseTypeTwoData(JSONObject jo) throws JSONException {
        String timeConsumeName = jo.getString("timeConsumeName");
        long startTime = jo.optLong("startTime");
        long endTime = jo.optLong("endTime");
        TimeStatisticData data = new TimeStatisticData(timeConsumeName, userId, startTime);
        if (mActivity != null) {
            Point.doTimeStatisc(mActivity, data);
            Point.doTimeStatiscEnd(mActivity, timeConsumeName, endTime);
        }
    }

    /**
     * sourceData is required. The DataCipher result is returned as content.decrptData.
     */
    public String decrptData(String param) throws JSONException {
        JSONObject jo = new JSONObject(param);
        String sourceData = jo.getString("sourceData");
        String decrptData = DataCipher.decrypt(sourceData);
        JSONObject changeObject = new JSONObject();
        changeObject.put("decrptData", decrptData);
        JSONObject returnString = new JSONObject();
        returnString.put("content",changeObject);
        return returnString.toString();
    }

    public String encrptData(String param) throws JSONException {
        JSONObject jo = new JSONObject(param);
        String sourceData = jo.getString("sourceData");
        String encrptData = DataCipher.encrypt(sourceData);
        // Removes every CR and LF so the encoded text stays on one line in the JSON reply.
        String deleteData = encrptData.replaceAll("\\r|\\n", "");
        JSONObject changeObject = new JSONObject();
        changeObject.put("encrptData", deleteData);
        JSONObject returnString = new JSONObject();
        returnString.put("content",changeObject);
        LogUtils.d("Content===" + returnString.toString());
        return returnString.toString();
    }

    public abstract void bottomButtonCall(String pageCode);

    /**
     * Finishes the host activity and still builds and returns the acknowledgement.
     */
    public String closeWebView() throws JSONException {
        if (mActivity != null)
            mActivity.finish();
        return returnString("closeWebView");
    }

    /**
     * Returns a plain acknowledgement for any parsed param. An empty param returns null, and JSON
     * that cannot be parsed throws back to jsbridgeParse.
     */
    public String dataTrack(String param) throws JSONException {
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        JSONObject jo = new JSONObject(param);
        parseData(jo);
        return returnString("dataTrack");
    }

    /**
     * dataType 1 sends the event on by subType and 2 records a timing. A missing field reads as 0,
     * and any other value is ignored.
     */
    private void parseData(JSONObject jo) throws JSONException {
        int dataType = jo.optInt("dataType");
        if (1 == dataType) {
            parseTypeOneData(jo);
        } else if (2 == dataType) {
            parseTypeTwoData(jo);
        }
    }

    private void parseTypeOneData(JSONObject jo) {
        // Only the subTypes Click and ZF are handled; any other subType does nothing.
        String subType = jo.optString("subType");
        String eventName = jo.optString("eventName");
        if ("Click".equals(subType)) {
            clickEvent(eventName, jo);
        }
        if ("ZF".equals(subType)) {
            payEvent(eventName, jo);
        }
    }

    private void clickEvent(String eventName, JSONObject jo) {
        jo.optString("ext");
        ClickData clickData = new ClickData(eventName, String.valueOf(userId));
        if (mActivity != null) {
            Point.doCLICK(mActivity, clickData);
        }
    }

    /**
     * Sends an EV-PreZf action built from the shared ConstantUtils.payParams plus the page's zfId
     * and zfMn. Nothing is sent while payParams is null or there is no activity. A missing or
     * non-numeric zfMn reads as 0.
     */
    private void payEvent(String eventName, JSONObject jo) {
        String zfId = jo.optString("zfId");
        int zfMn = jo.optInt("zfMn");
        jo.optString("ext");
        if (ConstantUtils.payParams != null) {
            if (mActivity != null) {
                ActionData payData = new ActionData("EV-PreZf",
                        String.valueOf(ConstantUtils.payParams.getUserId()),
                        ConstantUtils.payParams.getRoleId(),
                        ConstantUtils.payParams.getRoleName(),
                        ConstantUtils.payParams.getServerId(),
                        ConstantUtils.payParams.getServerName(),
                        zfId,
                        zfMn,
                        ConstantUtils.payParams.getCpOrderId(),
                        ConstantUtils.payParams.getRolePower(),
                        ConstantUtils.payParams.getAmountType(),
                        ConstantUtils.payParams.getRoleVip(),
                        ConstantUtils.payParams.getGoodId(),
                        ConstantUtils.payParams.getRoleLevel());
                Point.doPoint(mActivity, payData);
            }
        }
    }

    /**
     * Builds a reply with no content, for example {"method":"dataTrack","platform":"1"}.
     */
    public String returnString(String method) throws JSONException {
        JSONObject j = new JSONObject();
        j.put("method", method);
        j.put("platform", "1");
        return j.toString();
    }

    /**
     * Sends the reply through the stored handler, so a webCallNativeAsyn call must have stored one
     * first; until then mCompletionHandler is null.
     */
    public void returnString(String method, JSONObject content) throws JSONException {
        JSONObject j = new JSONObject();
        j.put("method", method);
        j.put("platform", "1");
        j.put("content", content);
        mCompletionHandler.complete(j.toString());
    }

    /**
     * Callback that receives the id of a notice view to update.
     */
    public interface JSInterface {
        void updataNoticeView(int id);
    }
}
