/*
 * JavaScript bridge for the service web page hosted by ServiceUrlActivity. It passes constant user
 * credentials and the server address to JSBridgeBase. It reads the page URL and its query data
 * from the activity's intent extras. Calls from the page either update the native notice view,
 * close the activity, or reload the same URL.
 */
package app.captcha;

import android.app.Activity;
import android.text.TextUtils;

import com.torrevan.baselib.view.JSBridgeBase;
import com.torrevan.baselib.view.captcha.util.ConstantUtils;
import com.torrevan.baselib.view.captcha.view.ServiceUrlActivity;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewBridge extends JSBridgeBase {

    public ServiceUrlActivity activity;

    public DWebView webView;

    public String loadUrl;
    public String data;
    public JSInterface jsInterface;

    public WebViewBridge(Activity activity, DWebView webView, JSInterface jsInterface) {
        super(activity, ConstantUtils.USER_TOKEN, ConstantUtils.SERVER_URL, String.valueOf(ConstantUtils.USER_ID), "");
        // The cast requires that the activity is a ServiceUrlActivity; any other activity throws
        // ClassCastException here.
        this.activity = (ServiceUrlActivity) activity;
        this.webView = webView;
        this.loadUrl = activity.getIntent().getStringExtra("loadUrl");
        this.data = activity.getIntent().getStringExtra("data");
        this.jsInterface = jsInterface;
    }

    /**
     * args must be JSON with a statusCode string that holds an integer. A missing key throws
     * JSONException, and a non-numeric value throws NumberFormatException, before the notice view
     * is updated.
     */
    public String tokenInvalid(String args) throws JSONException {
        JSONObject object = new JSONObject(args);
        String statusCode = object.getString("statusCode");
        //通知页面更新提示视图
        jsInterface.updataNoticeView(Integer.parseInt(statusCode));
        return returnString("tokenExpired");
    }

    @Override
    public void bottomButtonCall(String args) {

    }

    public String switchAccount() throws JSONException {
        if (activity != null) {
            activity.finish();
        }
        return returnString("switchAccount");
    }

    public String refreshWebView() throws JSONException {
        // If loadUrl is empty, nothing reloads, but the reply is still returned.
        if (!TextUtils.isEmpty(loadUrl)) {
            // The data is appended unencoded as the query string. For example, loadUrl "page" with
            // data "a=1" loads "page?a=1", while empty data loads "page" alone.
            String url = !TextUtils.isEmpty(data) ? loadUrl + "?" + data : loadUrl;
            webView.loadUrl(url);
        }
        return returnString("refreshWebView");
    }
}
