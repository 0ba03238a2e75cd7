/*
 * Runs one HTTP request off the main thread and hands the parsed result to a callback.
 * onPreExecute shows a loading dialog unless suppressed. doInBackground sends the first Request
 * through HttpRequests according to its type and parses the response text with Gson into the
 * stored type. onPostExecute dismisses the dialog and then calls the callback on the main thread.
 * No response text, an unmapped request type or a JSON syntax error all reach the callback as
 * null.
 */
package app.net.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;

import com.torrevan.baselib.https.core.Request;
import com.google.gson.Gson;
import com.torrevan.baselib.utils.ErrorTipsUtils;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.SdkTools;
import com.torrevan.baselib.view.dialog.LoadingDialog;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class HttpAsyncTask<T> extends AsyncTask<Request, Object, T> {
    /**
     * Gson target type; the fromJson result is returned as T without a check, so it must describe
     * T.
     */
    public Type type;
    public Context context;
    public LoadingDialog loadingDialog = null;
    public ResultCallback<T> callback;
    public boolean suppressLoading;

    public HttpAsyncTask(Context context, Type t, boolean suppressLoading, ResultCallback<T> callback) {
        this.context = context;
        this.callback = callback;
        this.type = t;
        this.suppressLoading = suppressLoading;
    }

    public interface ResultCallback<T> {
        public void onResult(T result);
    }

    public void showLoading() {
        if (suppressLoading) {
            return;
        }
        if (this.context != null) {
            Activity activity = SdkTools.findActivity(context);
            // A context that does not resolve to an Activity, or one that is finishing, shows no
            // dialog at all.
            if (activity != null && !activity.isFinishing()) {
                loadingDialog = new LoadingDialog(activity);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
            }
        }
    }

    public void dismissLoading() {
        if (this.context != null) {
            Dialog dialog = loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
                // Clearing the field makes a second dismissLoading call a no-op.
                loadingDialog = null;
            }
        }
    }
    @Override
    public void onPostExecute(T t) {
        dismissLoading();
        callback.onResult(t);
    }

    @Override
    public void onPreExecute() {
        showLoading();
    }

    @Override
    public T doInBackground(Request... params) {
        Request request = params[0];
        String rst = executeRequest(request);
        if (rst == null) {
            return null;
        } else {
            Gson gson = new Gson();
            try {
                return gson.fromJson(rst, type);
            } catch (JsonSyntaxException ex) {
                ErrorTipsUtils.showErrorTips(context, GetResUtils.getString(context, "api_data_error"), 9003, ex.getMessage());
                ex.printStackTrace();
            }
        }
        return null;
    }

    private String executeRequest(Request httpRequestData) {
        String result = null;
        // DELETE shares the get path and PUT shares the post path, but the HTTP verb itself still
        // comes from the request type in openConnection. Any other type leaves result null.
        switch (httpRequestData.getRequestType()) {
            case GET:
            case DELETE:
                result = HttpRequests.get(httpRequestData);
                break;
            case PUT:
            case POST:
                result = HttpRequests.post(httpRequestData);
                break;
        }
        return result;
    }
}
