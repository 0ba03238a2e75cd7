/*
 * Shows a full-screen customer-service web page that calls into the SDK through a WebViewBridge
 * bound to this activity. onCreate settles the URL, then initWebView configures the DWebView,
 * registers the bridge and loads the page, appending the "data" extra as a query string. The
 * bridge reports token state back through updataNoticeView, which toggles an overlay. The close
 * button finishes the activity, and Back walks the web history first. onDestroy tears the WebView
 * down and sets it to null, so later calls must check for null.
 */
package com.torrevan.baselib.view.captcha.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.DevUtil;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.view.JSBridgeBase;
import com.torrevan.baselib.view.captcha.util.ConstantUtils;

import app.captcha.WebViewBridge;

import wendu.dsbridge.DWebView;

/**
 * Customer-service H5 page. Loads the "loadUrl" extra, or the service address from the init config
 * (ConstantUtils.SERVER_URL), or the default address; the page talks to the SDK through
 * WebViewBridge.
 */
public class ServiceUrlActivity extends Activity implements View.OnClickListener, JSBridgeBase.JSInterface {
    public DWebView webView;
    public WebViewBridge jsBridge;
    public FrameLayout tokenExpiredLayout;
    public Button closeButton;
    public String loadUrl;

    @Override
    public void attachBaseContext(Context newBase) {
        // The font scale is fixed at 1 before any resources load, so the screen ignores the system
        // font size.
        super.attachBaseContext(DevUtil.attachBaseContext(newBase));
    }

    @Override
    public Resources getResources() {
        return DevUtil.getResources(this, super.getResources());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadUrl = getIntent().getStringExtra("loadUrl");
        if (TextUtils.isEmpty(loadUrl)) {
            // Fallback order: the init config's SERVER_URL, then the test or the release default,
            // chosen by IS_DEBUG.
            loadUrl = !TextUtils.isEmpty(ConstantUtils.SERVER_URL) ? ConstantUtils.SERVER_URL
                    : ConstantUtils.IS_DEBUG ? ConstantUtils.DEFAULTSERVERRTEST : ConstantUtils.DEFAULTSERVERURL;
            // WebViewBridge.refreshWebView reloads the "loadUrl" extra.
            getIntent().putExtra("loadUrl", loadUrl);
        }
        // Views are looked up by name, so the layout must define these ids; a missing WebView or
        // close button throws straight away.
        setContentView(GetResUtils.getLayoutId(this, "edf_service_url_layout"));
        webView = findViewById(GetResUtils.getId(this, "service_url_webview"));
        tokenExpiredLayout = findViewById(GetResUtils.getId(this, "service_url_token_expired"));
        closeButton = findViewById(GetResUtils.getId(this, "service_url_close"));
        closeButton.setOnClickListener(this);
        initWebView();
        LogUtils.e("ServiceUrlActivity", "  ===== URL " + loadUrl);
    }

    private void initWebView() {
        WebSettings set = webView.getSettings();
        set.setJavaScriptEnabled(true);
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        set.setTextZoom(100);
        set.setDomStorageEnabled(true);
        set.setDefaultTextEncodingName("utf-8");
        set.setCacheMode(WebSettings.LOAD_NO_CACHE);
        jsBridge = new WebViewBridge(this, webView, this);
        // Registered before loadUrl so the page's first scripts can reach the bridge.
        webView.addJavascriptObject(jsBridge, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation stays inside this WebView instead of leaving for a browser.
                view.loadUrl(url);
                return true;
            }
        });
        String data = getIntent().getStringExtra("data");
        // With loadUrl X and data "a=1" the page opened is "X?a=1"; an empty data extra loads X
        // unchanged.
        webView.loadUrl(!TextUtils.isEmpty(data) ? loadUrl + "?" + data : loadUrl);
    }

    /**
     * Called by WebViewBridge.tokenInvalid on the page's bridge thread: 1101 shows the
     * token-expired view.
     */
    @Override
    public void updataNoticeView(final int code) {
        // The bridge calls in off the UI thread, so the view change is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any code other than 1101 hides the overlay again.
                tokenExpiredLayout.setVisibility(ConstantUtils.HTTP_STATUS_1101 == code ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops the page's own history first and closes the activity only when no history
        // remains.
        if (KeyEvent.KEYCODE_BACK == keyCode && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Blanking the page and clearing the history stop its scripts before the WebView is
            // detached from its parent and destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
