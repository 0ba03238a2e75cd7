/*
 * Shows the captcha page. The activity reads an HTML asset, puts the app id held by
 * CaptchaLimitingManager in place of its $appid$ placeholder, and loads the result into a
 * transparent WebView with a JavaScript bridge attached. If the HTML or the app id is missing, the
 * activity closes. The back key is consumed, so the page can't be dismissed that way.
 */
package com.torrevan.baselib.view.captcha.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrevan.baselib.utils.AndroidSystemUtils;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.view.captcha.CaptchaLimitingManager;

import app.captcha.CaptchaJsCallback;

public class CaptchaWebActivity extends AppCompatActivity {

    public WebView webView;
    // Receives callbacks from the captcha page's JavaScript.
    public CaptchaJsCallback jsBridge = null;
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GetResUtils.getLayoutId(this, "captcha_tencent"));
        // Set before initWebSettings and getCaptchaHtml, because both of them pass activity on.
        activity = this;
        webView = findViewById(GetResUtils.getId(this, "captcha_tencent_webview"));
        initWebSettings();
        String html = getCaptchaHtml();
        // The HTML is empty when the asset is missing, when it has no placeholder, or when the app
        // id is empty; in each case the page closes.
        if (TextUtils.isEmpty(html)) {
            finish();
            return;
        }
        //加载页面
        webView.loadDataWithBaseURL(null, html,
                "text/html", "utf-8", null);
    }

    private String getCaptchaHtml() {
        String html = AndroidSystemUtils.getAssetFileToString(activity, "cindex.html");
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        String resultHtml = "";
        // An asset without the $appid$ placeholder leaves resultHtml as "", so onCreate closes the
        // page even though the asset loaded.
        if (html.contains("$appid$")) {
            if (TextUtils.isEmpty(CaptchaLimitingManager.getInstance().getCaptchaAppId())) {
                finish();
                return resultHtml;
            }
            resultHtml = html.replace("$appid$", CaptchaLimitingManager.getInstance().getCaptchaAppId());
        }
        return resultHtml;
    }

    private void initWebSettings() {
        // webView设置
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // This second cache-mode call replaces the LOAD_CACHE_ELSE_NETWORK set above, so the mode
        // in effect is LOAD_NO_CACHE.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Fully transparent, so the activity's window shows behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        // 与js交互
        jsBridge = new CaptchaJsCallback(activity, webView);
        // The page's script reaches the bridge as the global object JsToAndroidUtil, which needs
        // the JavaScript setting enabled above.
        webView.addJavascriptInterface(jsBridge, "JsToAndroidUtil");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key; every other key goes to the default handling.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
