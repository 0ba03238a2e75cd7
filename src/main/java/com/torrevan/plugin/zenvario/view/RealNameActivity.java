/*
 * Hosts a full-screen DWebView that loads Constant.AUTHURL, with a back, forward, refresh and
 * back-to-game bar, a token-expired overlay with a re-login button, and support for picking files
 * from web pages. Any URL containing "display_mode" is passed to
 * AndroidSystemUtils.setDisplayModeValue, and applyDisplayMode uses the result to set the
 * requested orientation, the bar's visibility and whether the bar sits at the top or bottom.
 * onCreate and reloadForOrientation both inflate the layout and then call bindViews, which wires
 * the views and calls initWebView to configure and load the page. File picks go out with
 * FILE_CHOOSER_REQUEST_CODE and come back through onActivityResult to whichever ValueCallback is
 * pending. When the activity stops and a user token exists, ZenvaRioApi.queryRealName is called.
 */
package com.torrevan.plugin.zenvario.view;

import zenvario.network.ZenvaRioApi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torrevan.baselib.data.WebViewPositionBean;
import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.AndroidBug5497Workaround;
import com.torrevan.baselib.utils.AndroidSystemUtils;
import com.torrevan.baselib.utils.DevUtil;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.ToastUtils;
import com.torrevan.baselib.view.JSBridgeBase;
import com.torrevan.plugin.zenvario.ZenvaRioManager;
import com.torrevan.plugin.zenvario.util.Constant;
import com.torrevan.plugin.zenvario.util.JSBridge;

import wendu.dsbridge.DWebView;

public class RealNameActivity extends Activity implements View.OnClickListener, JSBridgeBase.JSInterface {
    public DWebView webView;
    public JSBridge jsBridge;
    public FrameLayout tokenExpiredLayout;
    public Button reLogin;

    /**
     * Used for every file chooser launch; onActivityResult ignores results carrying any other
     * request code.
     */
    public int FILE_CHOOSER_REQUEST_CODE = 20210518;
    /**
     * uploadMessage receives a single Uri and is set by the openFileChooser overloads;
     * filePathCallback receives a Uri array and is set by onShowFileChooser. Each is cleared once
     * a value has been delivered.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> filePathCallback;
    public Context context;

    /**
     * Layout and orientation settings derived from currentUrl; applyDisplayMode does nothing while
     * this is null.
     */
    public WebViewPositionBean positionBean = null;
    /**
     * This is the URL that refresh reloads and that a rebuild after rotation parses again. It
     * starts as AUTHURL and changes only when a URL containing "display_mode" is loaded, or
     * through the back-to-first-entry case in navigateHistory.
     */
    public String currentUrl;
    public LinearLayout webControlBar, backToGameLayout;
    public ImageView backButton, forwardButton, refreshButton;

    /**
     * isPortrait is set only by onConfigurationChanged, so it stays false until a portrait
     * configuration change arrives. webBarHidden records the last bar visibility applied and
     * decides which local error page is shown.
     */
    public boolean isPortrait, webBarHidden;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(DevUtil.attachBaseContext(newBase));
    }

    @Override
    public Resources getResources() {
        return DevUtil.getResources(this, super.getResources());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes, or results that arrive when no callback is pending, are
        // dropped.
        if (FILE_CHOOSER_REQUEST_CODE != requestCode) {
            return;
        }
        if (null == uploadMessage && null == filePathCallback) {
            return;
        }
        // A cancelled pick or a missing intent gives null, which still has to be passed on so the
        // page stops waiting.
        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
        // The array callback takes precedence. handleFileResult delivers the value and clears it,
        // and otherwise the single-Uri callback receives the intent's data.
        if (null != filePathCallback)
            this.handleFileResult(requestCode, resultCode, intent);
        else if (null != uploadMessage) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backToGameLayout) {
            finish();
        } else if (view == backButton) {
            if (webView.canGoBack()) {
                // The target history entry is inspected before goBack moves the index, so its
                // display mode is applied to the page being returned to.
                navigateHistory(webView, true);
                webView.goBack();
            }
        } else if (view == forwardButton) {
            if (webView.canGoForward()) {
                navigateHistory(webView, false);
                webView.goForward();
            }
        } else if (view == refreshButton) {
            // Reloads the last tracked URL, which is not necessarily the page on screen if later
            // navigation had no "display_mode".
            loadUrl(currentUrl);
        } else if (view == reLogin) {
            // Reports state 206 with the localized "login_invalid" text to the anti callback, then
            // hides the overlay.
            ZenvaRioManager.getInstance().getAntiCallback().state(206,
                    GetResUtils.getString(context, "login_invalid"));
            tokenExpiredLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Other orientation values leave the activity untouched.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                isPortrait = false;
                reloadForOrientation();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                isPortrait = true;
                reloadForOrientation();
                break;
        }
    }

    /**
     * Rebuilds the whole screen for the new orientation. The old WebView is blanked, its history
     * is cleared, and it is detached from its parent before destroy. The layout is then inflated
     * again, positionBean is re-parsed from currentUrl, and bindViews creates and loads a fresh
     * WebView. As a result, page state and back/forward history do not survive rotation.
     */
    private void reloadForOrientation() {
        if (null != webView) {
            webView.clearCache(true);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        setContentView(GetResUtils.getLayoutId(this, "zenvario_realname"));
        Log.e("EDF", "onConfigurationChanged mLoadUrlStr=" + currentUrl);
        positionBean = AndroidSystemUtils.setDisplayModeValue(currentUrl);
        bindViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or requesting the feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        currentUrl = Constant.AUTHURL;
        positionBean = AndroidSystemUtils.setDisplayModeValue(currentUrl);
        // webControlBar is still null here, so only the orientation is requested. The bar layout
        // is applied later, when bindViews calls applyDisplayMode again.
        applyDisplayMode(positionBean);
        setContentView(GetResUtils.getLayoutId(this, "zenvario_realname"));
        bindViews();
        LogUtils.e("RealNameActivity", "  ===== URL " + Constant.AUTHURL);
    }


    @Override
    public void onDestroy() {
        // Same teardown order as reloadForOrientation; the field is nulled so no later callback
        // touches a destroyed view.
        if (webView != null) {
            webView.clearCache(true);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. The user leaves through the back-to-game button, or the
        // activity finishes itself when there is no URL to load.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Skipped when no token is stored.
        if (!TextUtils.isEmpty(Constant.USER_TOKEN)) {
            ZenvaRioApi.queryRealName(Constant.CONTEXT, Constant.USER_TOKEN, true);
        }
    }

    private void initWebView() {

        WebSettings set = webView.getSettings();
        set.setJavaScriptEnabled(true);
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        set.setTextZoom(100);
        set.setSupportZoom(true);
        set.setBuiltInZoomControls(true);
        set.setDisplayZoomControls(false);
        // Zoom is allowed by pinch while the on-screen zoom buttons stay hidden, and text is kept
        // at 100% regardless of system font size.
        set.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        set.setAllowFileAccess(true);
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setLoadsImagesAutomatically(true);
        set.setDefaultTextEncodingName("utf-8");
        // This second cache-mode call replaces the one above, so pages load without the cache.
        set.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // This activity is passed as the JSBridgeBase.JSInterface, whose updataNoticeView is
        // implemented below.
        jsBridge = new JSBridge(this, webView, this, Constant.USERID, Constant.REAL_NAME_STATE);
        webView.addJavascriptObject(jsBridge, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Only connection, host-lookup and timeout errors replace the page. The local
                // index2.html is used when the bar is hidden and index.html otherwise; all other
                // errors leave the page as it is.
                if (errorCode == WebViewClient.ERROR_CONNECT ||
                        errorCode == WebViewClient.ERROR_HOST_LOOKUP ||
                        errorCode == WebViewClient.ERROR_TIMEOUT) {
                    webView.loadUrl("about:blank");
                    if (isWebBarHidden()) {
                        webView.loadUrl("file:///android_asset/local_edf/index2.html");
                    } else {
                        webView.loadUrl("file:///android_asset/local_edf/index.html");
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A navigation whose URL carries "display_mode" becomes the new currentUrl and
                // immediately re-applies orientation and bar layout. Every URL is then loaded in
                // this same WebView, and returning true stops any outside handling.
                if (url.contains("display_mode")) {
                    currentUrl = url;
                    WebViewPositionBean upPositionData = AndroidSystemUtils.setDisplayModeValue(url);
                    applyDisplayMode(upPositionData);
                }
                webView.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new FileChooserChromeClient());

        // With an empty URL there is nothing to show, so the activity closes.
        if (!TextUtils.isEmpty(currentUrl)) {
            webView.loadUrl(currentUrl);
        } else {
            finish();
        }
    }

    /**
     * Views are resolved by resource name through GetResUtils. The order matters: applyDisplayMode
     * needs both webControlBar and webView found, and initWebView runs last because it loads the
     * page into the WebView just bound.
     */
    private void bindViews() {
        webView = findViewById(GetResUtils.getId(this, "addiction_realName"));
        tokenExpiredLayout = findViewById(GetResUtils.getId(this, "addiction_tokenExpired"));
        reLogin = findViewById(GetResUtils.getId(this, "addiction_reLogin"));
        reLogin.setOnClickListener(this);
        webControlBar = findViewById(GetResUtils.getId(this, "login_user_web_ll"));
        backButton = findViewById(GetResUtils.getId(this, "login_user_web_back"));
        backButton.setOnClickListener(this);
        forwardButton = findViewById(GetResUtils.getId(this, "login_user_web_forward"));
        forwardButton.setOnClickListener(this);
        refreshButton = findViewById(GetResUtils.getId(this, "login_user_web_refresh"));
        refreshButton.setOnClickListener(this);
        backToGameLayout = findViewById(GetResUtils.getId(this, "login_user_web_back_game"));
        backToGameLayout.setOnClickListener(this);
        applyDisplayMode(positionBean);

        // Keeps the content resized while the soft keyboard is shown.
        AndroidBug5497Workaround.assistActivity(this);
        initWebView();
    }

    @Override
    public void updataNoticeView(int code) {
        // Code 1101 shows the token-expired overlay; any other code hides it.
        if (1101 == code) {
            tokenExpiredLayout.setVisibility(View.VISIBLE);
        } else {
            tokenExpiredLayout.setVisibility(View.GONE);
        }
    }

    private void loadUrl(String url) {
        // Without a network connection, a toast is shown and nothing loads. An empty URL is
        // ignored silently.
        if (!AndroidSystemUtils.isNetworkConnected(context)) {
            ToastUtils.show(context, context.getString(GetResUtils.getStringId(context, "network_disconnect")));
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private boolean isWebBarHidden() {
        return webBarHidden;
    }

    /**
     * The three openFileChooser overloads all store the single-Uri callback and open a GET_CONTENT
     * chooser for images only, and their acceptType and capture arguments are not used.
     * onShowFileChooser uses the Uri-array callback and the page's own chooser parameters.
     */
    public class FileChooserChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), FILE_CHOOSER_REQUEST_CODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            uploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), FILE_CHOOSER_REQUEST_CODE);

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            // A still-pending array callback receives null first, so the earlier request is ended
            // before the new one replaces it.
            if (null != RealNameActivity.this.filePathCallback) {

                RealNameActivity.this.filePathCallback.onReceiveValue(null);
                RealNameActivity.this.filePathCallback = null;

            }
            RealNameActivity.this.filePathCallback = filePathCallback;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
                } catch (ActivityNotFoundException ignored) {
                    RealNameActivity.this.filePathCallback = null;
                    Toast.makeText(RealNameActivity.this.getApplicationContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }

            }
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // When a load reaches 100%, the back and forward icons switch between normal and grey
            // to match canGoBack and canGoForward.
            if (newProgress == 100) {
                if (view.canGoBack()) {
                    backButton.setImageResource(GetResUtils.getDrawableId(context, "web_back"));
                } else {
                    backButton.setImageResource(GetResUtils.getDrawableId(context, "web_back_grey"));
                }
                if (view.canGoForward()) {
                    forwardButton.setImageResource(GetResUtils.getDrawableId(context, "web_forward"));
                } else {
                    forwardButton.setImageResource(GetResUtils.getDrawableId(context, "web_forward_grey"));
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }


    /**
     * The requested orientation is set first, and the method returns before the bar code when
     * webControlBar is not yet bound. On API 26 exactly, SCREEN_ORIENTATION_BEHIND is used
     * whatever the bean says; otherwise the bean's portrait value picks portrait, and anything
     * else picks landscape.
     */
    private void applyDisplayMode(WebViewPositionBean webViewPositionBean) {
        if (webViewPositionBean == null) {
            return;
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        } else {
            if (Configuration.ORIENTATION_PORTRAIT == webViewPositionBean.getScreenOrientation()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        if (webControlBar == null) {
            return;
        }
        // Only the value 1 shows the bar; any other value hides it.
        if (1 == webViewPositionBean.getWebUtilsBarVisible()) {
            webControlBar.setVisibility(View.VISIBLE);
            webBarHidden = false;
        } else {
            webControlBar.setVisibility(View.GONE);
            webBarHidden = true;
        }

        RelativeLayout.LayoutParams webControlBarParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

        // Position 0 pins the bar to the top and places the WebView below it, while any other
        // value pins the bar to the bottom with the WebView above. Each branch clears the opposite
        // rule before adding its own.
        if (webViewPositionBean.getWebUtilsBarPosition() == 0) {
            webControlBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            webControlBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            webViewParams.addRule(RelativeLayout.ABOVE,0);
            webViewParams.addRule(RelativeLayout.BELOW, GetResUtils.getId(this,"login_user_web_ll"));
        } else {
            webControlBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            webControlBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            webViewParams.addRule(RelativeLayout.BELOW,0);
            webViewParams.addRule(RelativeLayout.ABOVE, GetResUtils.getId(this,"login_user_web_ll"));
        }
        webControlBar.setLayoutParams(webControlBarParams);
        webView.setLayoutParams(webViewParams);
    }

    /**
     * Looks one entry back or forward from the current index and applies that entry's display mode
     * before the WebView moves. Any exception is printed and swallowed, so navigation still
     * proceeds.
     */
    private void navigateHistory(WebView webView, boolean back) {
        try {
            WebBackForwardList historyList = webView.copyBackForwardList();
            if (historyList != null && historyList.getSize() != 0) {
                int cIndex = historyList.getCurrentIndex();
                WebHistoryItem item = null;
                if (back) {
                    // Going back from index 1 to the first entry while portrait resets currentUrl
                    // to AUTHURL and applies its mode directly. For example, with history
                    // [AUTHURL, page] and current index 1, AUTHURL's settings are used instead of
                    // the history item's.
                    if (cIndex == 1
                            && isPortrait
                            && !TextUtils.isEmpty(Constant.AUTHURL)
                            && Constant.AUTHURL.contains("display_mode")) {
                        currentUrl = Constant.AUTHURL;
                        WebViewPositionBean webViewPositionBean = AndroidSystemUtils.setDisplayModeValue(currentUrl);
                        applyDisplayMode(webViewPositionBean);
                        return;
                    }
                    item = historyList.getItemAtIndex(cIndex - 1);

                } else {
                    item = historyList.getItemAtIndex(cIndex + 1);
                }
                if (item != null) {
                    String url = item.getUrl();
                    if (url.contains("display_mode")) {
                        WebViewPositionBean webViewPositionBean = AndroidSystemUtils.setDisplayModeValue(url);
                        applyDisplayMode(webViewPositionBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each ClipData item's Uri is collected for multi-select, but a non-null data string then
     * replaces them with that single Uri. A cancelled pick, or a missing intent, delivers null,
     * and the callback is always cleared afterwards.
     */
    private void handleFileResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == FILE_CHOOSER_REQUEST_CODE && filePathCallback != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && intent != null) {

                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();

                if (clipData != null) {

                    results = new Uri[clipData.getItemCount()];

                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

}
