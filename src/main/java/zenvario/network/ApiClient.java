/*
 * Builds and sends the SDK's HTTP requests through HttpManger. POSTs carry a JSON body and go to
 * the API host or the tracking host with the relative path appended, optionally with headers; get
 * sends to a full address. buildQueryString produces the common v, r and p parameters that callers
 * append after the path, and authHeaders adds the stored user token. One shared instance is
 * reached through getInstance.
 */
package zenvario.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.torrevan.baselib.https.base.HttpManger;
import com.torrevan.baselib.https.callback.GsonCallback;
import com.torrevan.baselib.https.core.Request;
import com.torrevan.baselib.view.captcha.util.ConstantUtils;
import com.torrevan.plugin.zenvario.util.Constant;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ApiClient {

    // 用于构造查询字符串的参数分隔符
    public static final String PARAM_SEPARATOR = "&";
    public static final String PAIR_SEPARATOR = "=";
    /**
     * Replaced by a new map on each buildQueryString call; the latest map stays readable here.
     */
    public Map<String, String> params = new HashMap<>();

    private Map<String, String> buildCommonParams() {
        params = new HashMap<>();
        // 添加通用查询字符串参数
        params.put("v", "1.4.5");
        // nextInt(89999999) returns 0 to 89999998, so r is an eight-digit number from 10000000 to
        // 99999998. A new value is drawn for every query string.
        params.put("r", String.valueOf(new Random().nextInt(89999999) + 10000000));
        params.put("p", Constant.APP_PACKAGE_NAME);
        return params;
    }

    public static ApiClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this nested class.
     */
    public static class InstanceHolder {
        public static ApiClient INSTANCE = new ApiClient();
    }

    /**SDK域名服务*/
    public void postSdk(Context context, String url, String json, boolean notShowLoading, GsonCallback callback) {
        Request.Builder builder = new Request.Builder();
        // The host is joined to url with no separator, so paths are given with a leading slash, as
        // ZenvaRioApi does.
        url="https://api.example"+url;
        builder.setUrl(url)
                .setContext(context)
                .setParams(json)
                .setRequestType(Request.RequestType.POST)
                .setCallback(callback)
                .setNotShowLoading(notShowLoading);
        Request request = builder.build();
        HttpManger.request(context, request, callback);
    }
    /**跟踪域名服务*/
    public void postTrack(Context context, String url, String json, boolean notShowLoading, GsonCallback callback) {
        if(TextUtils.isEmpty("https://track.example")||TextUtils.isEmpty("https://track.example")){//不可上报
            return;
        }
        Request.Builder builder = new Request.Builder();
        // Same request shape as postSdk, aimed at the tracking host.
        url="https://track.example"+url;
        builder.setUrl(url)
                .setContext(context)
                .setParams(json)
                .setRequestType(Request.RequestType.POST)
                .setCallback(callback)
                .setNotShowLoading(notShowLoading);
        Request request = builder.build();
        HttpManger.request(context, request, callback);
    }


    /**SDK域名服务*/
    public void postSdkWithHeaders(Context context, String url, String json, Map<String, String> header, boolean notShowLoading, GsonCallback callback) {
        Request.Builder builder = new Request.Builder();
        url="https://api.example"+url;
        builder.setUrl(url)
                .setContext(context)
                .setParams(json)
                .setHeaders(header)
                .setRequestType(Request.RequestType.POST)
                .setCallback(callback)
                .setNotShowLoading(notShowLoading);
        Request request = builder.build();
        HttpManger.request(context, request, callback);
    }
    /**
     * SDK域名服务：path后加公共查询参数；登录后(CaptchaLimitingManager.initParams写入token)带上
     * Authorization。
     */
    public void postWithAuth(Context context, String path, String json, GsonCallback callback) {
        // buildQueryString is appended directly, so path must already end in ? for the parameters
        // to form a query.
        postSdkWithHeaders(context, path + buildQueryString(), json, authHeaders(), false, callback);
    }

    /**同postWithAuth，showLoading决定是否显示加载框*/
    public void postWithAuthLoading(Activity activity, String path, String json, boolean showLoading, GsonCallback callback) {
        // showLoading is inverted because the builder takes a notShowLoading flag.
        postSdkWithHeaders(activity, path + buildQueryString(), json, authHeaders(), !showLoading, callback);
    }

    /**SDK域名服务，Authorization为给定的token*/
    public void postWithToken(Context context, String token, String path, String json, GsonCallback callback) {
        // The given token goes into the header as is, with no emptiness check.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", token);
        postSdkWithHeaders(context, path + buildQueryString(), json, headers, false, callback);
    }

    /**GET完整地址(第三方接口)，应答不加密*/
    public void get(Activity activity, String url, GsonCallback callback) {
        // Uses the URL as given, with no host prefix, common parameters, headers or loading flag.
        Request request = new Request.Builder()
                .setUrl(url)
                .setContext(activity)
                .setRequestType(Request.RequestType.GET)
                .setCallback(callback)
                .build();
        HttpManger.request(activity, request, callback);
    }

    private Map<String, String> authHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Reads ConstantUtils.USER_TOKEN, while ZenvaRioApi.reportDuration uses
        // Constant.USER_TOKEN. With no token, the map comes back empty.
        if (!TextUtils.isEmpty(ConstantUtils.USER_TOKEN)) {
            headers.put("Authorization", ConstantUtils.USER_TOKEN);
        }
        return headers;
    }

    public String buildQueryString() {
        Map<String, String> params = buildCommonParams();
        StringBuilder queryString = new StringBuilder();

        // HashMap has no fixed key order, so the parameter order can differ between calls. Pairs
        // with an empty key or value are dropped, such as p when the package name is unset, and
        // values are not URL-encoded. Example: v=1.4.5&r=48213907&p=com.example.game, in some
        // order.
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                if (queryString.length() > 0) {
                    queryString.append(PARAM_SEPARATOR);
                }
                queryString.append(key).append(PAIR_SEPARATOR).append(value);
            }
        }
        return queryString.toString();
    }
}
