/*
 * Sends Request objects through an HttpAsyncTask and routes each parsed reply to a GsonCallback by
 * its ResultBean code. request reads the callback's generic type for parsing, may swap the host
 * and add a gray-version header, then starts the task. handleResultState picks the path for each
 * reply: 200 finishes, 6001/6002 open a captcha through retryHttpRequest, 429 and 9007 show a
 * limiting tip through setHostRetryRequest, and other codes fail. Both retry paths send the same
 * mutated Request through request again. The static isHostTimeOut flag is shared by every request
 * and changed only on the limiting-tip path.
 */
package com.torrevan.baselib.https.base;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.torrevan.baselib.BuildConfig;
import com.torrevan.baselib.data.RequestLimit;
import com.torrevan.baselib.https.bean.ResultBean;
import com.torrevan.baselib.https.callback.GsonCallback;
import com.torrevan.baselib.https.core.Request;
import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.view.captcha.CaptchaLimitingManager;
import com.torrevan.baselib.view.captcha.util.ConstantUtils;

import app.net.http.HttpAsyncTask;
import app.captcha.CaptchaManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpManger {


    /**
     * Process-wide switch read on every request; while true, each outgoing URL goes through
     * setTimeOutUrl before sending.
     */
    public static boolean isHostTimeOut = false;

    /**
     * Any of the three SDK hosts collapses to SDK_RELEASE_HOST, the log release host maps to
     * itself, and any other URL gives an empty string.
     */
    public static String getBaseUrlName(String url) {
        if(url.contains(BuildConfig.SDK_RELEASE_HOST) || url.contains(BuildConfig.SDK_TEST_HOST) || url.contains(BuildConfig.SDK_DEV_HOST)) {
            return BuildConfig.SDK_RELEASE_HOST;
        }
        if(url.contains(BuildConfig.LOG_RELEASE_HOST)) {
            return BuildConfig.LOG_RELEASE_HOST;
        }
        return "";
    }

    /**
     * Takes the first type argument of the first interface the callback's class declares, so an
     * anonymous new GsonCallback<Foo>() { ... } yields Foo; a class whose first interface is not
     * parameterized fails the cast.
     */
    public static <T> Type getTypeFromInterface( GsonCallback<T> callback) {
        return ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
    }

    /**
     * Anything that is not a ResultBean, null included, goes straight to onFailure; otherwise the
     * code alone picks the path.
     */
    public static <T> void handleResultState(Context context ,Request request,T result, GsonCallback<T> callback) {
        if (result instanceof ResultBean) {
            ResultBean resultBeans = (ResultBean) result;
            Log.i("EDF_SDK", "resultBean  code= " + resultBeans.getCode());
            Log.i("EDF_SDK", "resultBean  msg= " + resultBeans.getMsg());
            int code = resultBeans.getCode();
            switch (code) {
                case 200:
                    callback.onFinish(result);
                    break;
                case 6001:
                case 6002:
                    retryHttpRequest(context, code, request,result,callback);
                    break;
                // The trailing number is the tip type passed to showLimitingTipsView: 1 for 429, 2
                // for 9007.
                case 429:
                    setHostRetryRequest(context,request,callback,1,resultBeans.getMsg());
                    break;
                case 9007:
                    setHostRetryRequest(context,request,callback,2, resultBeans.getMsg());
                    break;
                case 0:
                    if (request.getRequestType() == Request.RequestType.GET){
                        callback.onFinish(result);
                        break;
                    }
                    // other request types fall through to failure
                default:
                    callback.onFailure(result);
                    break;
            }
        } else {
            callback.onFailure(result);
        }
    }

    /**
     * A null context returns without ever calling the callback.
     */
    public static <T> void request(final Context context,final Request request,GsonCallback<T> callback){
        if(context==null){
            return;
        }
        Type type = getTypeFromInterface(callback);
        // setUrl stores the rewritten URL on this Request, so its previous host is not kept
        // anywhere.
        if(isHostTimeOut){
            request.setUrl(setTimeOutUrl(request.getUrl()));
        }
        LogUtils.e("域名测试： "+request.getUrl());
        if(ConstantUtils.isGrayVersion){

            Map<String,String> headers = request.getHeaders();
            // Reuses the caller's header map when there is one, so Gray-Version lands in that same
            // map; only a Request without headers gets a fresh HashMap.
            if(headers != null){
                request.getHeaders().put("Gray-Version","true");
            }else {
                headers = new HashMap<>();
                headers.put("Gray-Version","true");
                request.setHeaders(headers);
            }
            LogUtils.e("EDF","header params = " + headers.toString());

        }
        // Every reply returns to handleResultState with the same context, Request and callback,
        // which is what lets the retry paths resend this Request.
        HttpAsyncTask<T> httpAsyncTask = new HttpAsyncTask<>(context, type,request.isNotShowLoading(), new HttpAsyncTask.ResultCallback<T>() {
            @Override
            public void onResult(T result) {
                HttpManger.handleResultState(context, request, result, callback);
            }
        });
        // From Honeycomb on, plain execute runs tasks one at a time, so the thread-pool executor
        // is named explicitly to let requests overlap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            httpAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
        } else {
            httpAsyncTask.execute(request);
        }
    }


    /**
     * 处理可重试的接口
     */
    public static <T> void retryHttpRequest(Context context, int code, Request request, T result,GsonCallback<T> callback){

        //异常回调返回时，进行验证码弹框，验证后重新请求接口
        CaptchaManager.getInstance().onErrorCode(context, code);
        // The listener is cleared only after a successful verification; a cancel leaves it set.
        CaptchaManager.getInstance().setListener(new CaptchaManager.CaptchaListener() {
            @Override
            public void onLimit(RequestLimit limit) {
                if (limit == null) {
                    return;
                }

                // getRet must hold an integer string: "0" resends, "2" reports failure, any other
                // number is ignored without calling the callback, and a non-numeric value throws
                // NumberFormatException.
                switch (Integer.parseInt(limit.getRet())) {
                    //验证成功
                    case 0:
                        //重新大请求，把ticket 和 randstr额外增加到公共string post里去
                        String params = request.getParams();

                        try {
                            JSONObject requestLimit = new JSONObject();
                            requestLimit.put("randstr", limit.getRandstr());
                            requestLimit.put("ticket", limit.getTicket());

                            // Params must be a JSON object holding a "common" object. Otherwise
                            // nothing is resent and the callback gets the captcha answer as a
                            // failure.
                            JSONObject mJSON = new JSONObject(params);
                            JSONObject mCommon = mJSON.getJSONObject("common");
                            mCommon.put("requestLimit", requestLimit);

                            mJSON.put("common", mCommon);

                            request.setParams(mJSON.toString());

                            // Resends the same Request object, now carrying randstr and ticket
                            // under common.requestLimit. The captcha result arrives on the
                            // WebView's bridge thread, so the resend (its AsyncTask and loading
                            // dialog) is started on the main thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    HttpManger.request(context, request, callback);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure(result);
                        }

                        if (CaptchaManager.getInstance().getListener() != null) {
                            CaptchaManager.getInstance().clearListener();
                        }
                        break;
                    //验证取消
                    case 2:
                        LogUtils.d("user cancel captcha");
                        callback.onFailure(result);
                        break;
                }
            }
        });
    }

    /**
     * 超过调用频率的接口处理
     */
    public static <T> void setHostRetryRequest(Context context,Request request,GsonCallback<T> callback,int type ,String msg){
        // Nothing is resent until the tip's CallHttpRequest result fires.
        CaptchaLimitingManager.getInstance().showLimitingTipsView(context, msg, type,false);
        CaptchaLimitingManager.getInstance().setCallHttpRequest(new CaptchaLimitingManager.CallHttpRequest() {
            @Override
            public void result(int type) {
                // This type is the callback's own argument, and every value resends. Example: flag
                // false, result(2) sets it true, so the resend goes through setTimeOutUrl; a
                // second result(2) sets it back to false.
                if(2 == type){
                    isHostTimeOut = !isHostTimeOut;
                }
                HttpManger.request(context,request,callback);
            }
        });
    }

    /**
     * A URL on an SDK host gets its host replaced by SDK_BACKUP_HOST, with an empty result if that
     * constant is empty; a log URL keeps LOG_RELEASE_HOST; any other URL is returned as is.
     */
    public static String setTimeOutUrl(String url){
        String timeOutUrl = "";
        String hostUrl = getBaseUrlName(url);
        if (url.contains(BuildConfig.SDK_BACKUP_HOST) || url.contains(BuildConfig.SDK_RELEASE_HOST)) {
            if (!TextUtils.isEmpty(BuildConfig.SDK_BACKUP_HOST)) {
                timeOutUrl = url.replace(hostUrl, BuildConfig.SDK_BACKUP_HOST);
            }
        }else if(hostUrl.contains(BuildConfig.LOG_RELEASE_HOST)){
            if (!TextUtils.isEmpty(BuildConfig.LOG_RELEASE_HOST)) {
                timeOutUrl = url.replace(hostUrl, BuildConfig.LOG_RELEASE_HOST);
            }
        }else{
            timeOutUrl = url;
        }
        return timeOutUrl;
    }

}
