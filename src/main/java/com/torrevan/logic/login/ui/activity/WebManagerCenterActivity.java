/*
 * Hosts a full-screen DWebView page with a back/forward/refresh bar, a back-to-game button and a
 * token-expired overlay. onCreate reads the loadUrl, data and isPay extras and derives a
 * WebViewPositionBean from the URL, which sets the screen orientation and where the bar sits.
 * initView then binds the views and calls setupWebView, which configures the page, registers a
 * JSbridge and loads currentUrl. URLs containing display_mode re-derive that layout during
 * navigation, and an orientation change outside payment rebuilds the whole view tree.
 * onActivityResult serves the web file chooser and the login and purchase channels, and button
 * clicks report elapsed time and payment or token results through PayManager.
 */
package com.torrevan.logic.login.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torrevan.baselib.data.WebViewPositionBean;
import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.AndroidBug5497Workaround;
import com.torrevan.baselib.utils.AndroidSystemUtils;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.ToastUtils;
import com.torrevan.baselib.view.BaseActivity;
import com.torrevan.baselib.view.JSBridgeBase;
import com.torrevan.baselib.view.dialog.LoadingDialog;
import com.torrevan.logic.manager.impl.PayManager;
import com.torrevan.logic.pay.JSbridge;

import sdk.login.core.data.UserSession;
import sdk.login.core.config.LoginConfig;
import sdk.account.login.impl.channel.FacebookLogin;
import sdk.account.login.impl.channel.GoogleLogin;
import sdk.account.login.impl.channel.HuaweiLogin;
import sdk.internal.core.pay.huawei.HuaweiIapManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * 中心WEB页面
 */
public class WebManagerCenterActivity extends BaseActivity
        implements View.OnClickListener, JSBridgeBase.JSInterface {

    /** 页面 需要 传入一个对象 从而使 点击按钮 可以通知WEB */
    public JSbridge jsBridge;
    /**
     * Replaced on every initView call, so after reloadLayout it refers to the newly inflated view
     * and not the destroyed one.
     */
    public DWebView webView;
    /**
     * Container for the back, forward and refresh buttons; its visibility and top/bottom placement
     * come from applyPositionBean.
     */
    public LinearLayout webUtilsBar;
    /**
     * Made visible after an external payment app is launched, and hidden again on the next
     * intercepted navigation or on onResume.
     */
    public ProgressBar progressBar;
    public ImageView backButton, forwardButton, refreshButton;
    /**
     * Tapping it ends the page; when isPay is set it first reports a payment-checking result.
     */
    public LinearLayout backGameLayout;

    // 是否为支付页面
    public boolean isPay = false;
    /**
     * Serves two purposes: it is sent as the Referer header for wx.tenpay.com loads, and a URL
     * with this prefix hides the progress bar.
     */
    public String referer = LoginConfig.serviceUrl;

    /**
     * Static but weak, so other code can reach the live instance without keeping a finished
     * activity in memory; it is set in onCreate and cleared in onDestroy.
     */
    public static WeakReference<WebManagerCenterActivity> activityRef;


    /* WebView 需要加载的URL */
    public String currentUrl;
    /**
     * The URL from the launching intent, kept unchanged; navigateHistory uses it to restore the
     * first page's display_mode layout.
     */
    public String originalUrl;
    /* 附加在URL后的参数 */
    public String extraData;
    /**
     * At most one dialog exists at a time, because showLoading calls cancelLoading before creating
     * a new one.
     */
    public LoadingDialog loadingDialog = null;

    /**
     * Parsed from currentUrl in onCreate and reloadLayout; null means applyPositionBean leaves
     * orientation and layout alone.
     */
    public WebViewPositionBean positionBean = null;
    /**
     * Tracks the last orientation reported to onConfigurationChanged; navigateHistory reads it for
     * its landscape-only back case.
     */
    public boolean landscape;
    /**
     * Set by applyPositionBean; chooses which local fallback page onReceivedError loads.
     */
    public boolean barHidden;

    //防沉迷
    /**
     * 提示用户 token信息已经过期view
     */
    public FrameLayout tokenExpiredLayout;

    /**
     * 重新进行登录
     */
    public Button reLoginButton;
    /**
     * Single-Uri callback taken by the openFileChooser overloads; it is answered and cleared in
     * onActivityResult.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Multi-Uri callback from onShowFileChooser; only one is kept, and handleFileChooserResult
     * answers and clears it.
     */
    public ValueCallback<Uri[]> filePathCallback;  //android5.0以上使用这个选择图片
    /**
     * Request code shared by every file chooser launch, so onActivityResult can tell their results
     * from the login channels' results.
     */
    public int fileChooserRequestCode = 20210517;

    /**
     * Chrome client that refreshes the navigation icons when a page finishes and starts file
     * picking for upload inputs.
     */
    public class FileChooserChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only a complete load updates the icons and closes the loading dialog that
            // loadCurrentUrl opened; partial progress values are ignored here.
            if (newProgress == 100) {
                if (view.canGoBack()) {
                    backButton.setImageResource(findDrawableId("web_back"));
                } else {
                    backButton.setImageResource(findDrawableId("web_back_grey"));
                }

                if (view.canGoForward()) {
                    forwardButton.setImageResource(findDrawableId("web_forward"));
                } else {
                    forwardButton.setImageResource(findDrawableId("web_forward_grey"));
                }
                cancelLoading();
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            // A new request arriving while one is pending answers the old callback with null
            // first, so the earlier page request is not left waiting.
            if (WebManagerCenterActivity.this.filePathCallback != null) {
                WebManagerCenterActivity.this.filePathCallback.onReceiveValue(null);
                WebManagerCenterActivity.this.filePathCallback = null;
            }
            WebManagerCenterActivity.this.filePathCallback = filePathCallback;

            // On older platforms no chooser is launched here, yet true is still returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = fileChooserParams.createIntent();
                try {
                    // The result comes back through onActivityResult with fileChooserRequestCode
                    // and is handed to handleFileChooserResult.
                    startActivityForResult(intent, fileChooserRequestCode);
                } catch (ActivityNotFoundException e) {
                    // With no activity able to pick files, the stored callback is dropped and
                    // false tells the WebView that no chooser is showing.
                    WebManagerCenterActivity.this.filePathCallback = null;
                    Toast.makeText(getApplicationContext(), "Cannot Open File Chooser",
                            Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            return true;
        }


        /**
         * This overload and the two below are not overrides of the public WebChromeClient API;
         * each stores the single-Uri callback and opens a chooser limited to images.
         */
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), fileChooserRequestCode);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), fileChooserRequestCode);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), fileChooserRequestCode);
        }
    }

    /**
     * The file chooser result is handled first; then each login channel whose request code matches
     * gets the result, and HuaweiIapManager receives every result whatever its code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (fileChooserRequestCode == requestCode) {
            // A result with this code but no waiting callback has nothing to answer, so the method
            // returns before reaching the login and purchase channels.
            if (null == uploadMessage && null == filePathCallback) {
                return;
            }
            // A cancelled pick or a missing intent gives null, which the single-Uri callback
            // receives as "no file".
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The multi-Uri callback wins when both are set; its result is built by
            // handleFileChooserResult from clip data or the data string.
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
        Log.e("EDF", "Container Activity onActivityResult code = " + requestCode);
        // Each channel is checked for null before its request code is compared, because
        // getInstance may return null when that channel has not been created.
        if (GoogleLogin.getInstance() != null && GoogleLogin.getInstance().getRequestCode() == requestCode) {
            GoogleLogin.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        if (FacebookLogin.getInstance() != null && FacebookLogin.getInstance().getRequestCode() == requestCode) {
            FacebookLogin.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        if (HuaweiLogin.getInstance() != null && HuaweiLogin.getInstance().getRequestCode() == requestCode) {
            HuaweiLogin.getInstance().onActivityResult(requestCode, resultCode, data);
        }
        HuaweiIapManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Configures the WebView, attaches the JS bridge and both clients, then starts the first load;
     * it runs from initView, so again after each reloadLayout.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // LOAD_NO_CACHE makes every load come from the network, which fits the cache clearing done
        // in reloadLayout and onDestroy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // A new bridge is built on every setup, bound to this activity, the current WebView and
        // the current user id as a string.
        jsBridge = new JSbridge(this, webView,
                this, String.valueOf(UserSession.userId));
        webView.addJavascriptObject(jsBridge, null);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only host lookup, connect and timeout errors switch to the bundled offline page;
                // other error codes leave the WebView as it is.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP ||
                        errorCode == WebViewClient.ERROR_CONNECT ||
                        errorCode == WebViewClient.ERROR_TIMEOUT
                ) {
                    // The page is first blanked, then the local asset page is loaded, index2.html
                    // when the tool bar is hidden and index.html otherwise.
                    view.loadUrl("about:blank");

                    if (barHidden) {
                        view.loadUrl("file:///android_asset/local_edf/index2.html");
                    } else {
                        view.loadUrl("file:///android_asset/local_edf/index.html");
                    }
                }
            }

            // 支持微信、支付宝跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) { // 进行拦截由微信,支付宝拉起客户端进行操作
                // Every navigation is taken over here: the method always returns true, and each
                // branch either starts another app or loads the URL itself.
                LogUtils.e("pay :" + url);
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    try {
                        // 拉起支付客户端
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        progressBar.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        if (url.startsWith("weixin://")) {
                            ToastUtils.show(mActivity, mActivity.getString(GetResUtils.getStringId(mActivity, "pay_no_client")));
                        }
                    }
                } else if (url.contains("https://wx.tenpay.com")) {
                    // 微信H5支付请求中添加referer
                    Map<String, String> extraHeaders = new HashMap<>();
                    LogUtils.d("referer=" + referer);
                    extraHeaders.put("Referer", referer);
                    // Loading the URL again with the extra header is what adds the Referer, since
                    // a plain navigation would not carry it.
                    view.loadUrl(url, extraHeaders);

                } else {

                    // The && binds tighter than ||, so the bar is hidden when the URL starts with
                    // a non-empty referer or whenever the bar is visible at all.
                    if (!TextUtils.isEmpty(referer) && url.startsWith(referer)
                            || progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }

                    // A URL carrying display_mode becomes currentUrl and re-derives orientation
                    // and bar placement before the load, so refresh and rotation later keep this
                    // page.
                    if (url.contains("display_mode")) {
                        Log.e("EDF", " mLoadUrlStr shouldOverrideUrlLoading = " + url);
                        currentUrl = url;
                        WebViewPositionBean bean = AndroidSystemUtils.setDisplayModeValue(currentUrl);
                        applyPositionBean(bean);
                    }

                    view.loadUrl(url);
                }
                return true;
            }

        });

        webView.setWebChromeClient(new FileChooserChromeClient());
        loadCurrentUrl();
    }


    /**
     * Binds all views by resource name, applies the stored positionBean now that the views exist,
     * then builds and loads the WebView; reloadLayout calls it again after a new setContentView.
     */
    @Override
    public void initView() {
        // 获取webView
        webView = findViewId("login_user_web_webview");
        webUtilsBar = findViewId("login_user_web_ll");
        progressBar = findViewId("login_user_web_progressbar");
        backButton = findViewId("login_user_web_back");
        backButton.setOnClickListener(this);
        forwardButton = findViewId("login_user_web_forward");
        forwardButton.setOnClickListener(this);
        refreshButton = findViewId("login_user_web_refresh");
        refreshButton.setOnClickListener(this);
        backGameLayout = findViewId("login_user_web_back_game");
        backGameLayout.setOnClickListener(this);

        // The overlay and its button are looked up by numeric id from GetResUtils rather than
        // through findViewId as the other views are.
        tokenExpiredLayout = findViewById(GetResUtils.getId(this, "addiction_tokenExpired"));
        reLoginButton = findViewById(GetResUtils.getId(this, "addiction_reLogin"));
        reLoginButton.setOnClickListener(this);

        // This second call does the layout work: the call in onCreate ran before the views existed
        // and could only set the orientation.
        applyPositionBean(positionBean);

        setupWebView();

    }

    @Override
    public void initData() {

    }

    /**
     * The back key is consumed before it reaches the WebView or the activity, so hardware back
     * never goes back in history or closes the page; leaving is done with the back-to-game button.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    // 生命周期方法

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        mActivity = this;

        /**
         * 由于需要选择不同的H5显示布局,所以,需要通过原调用者传入的URL来进行区分
         */
        originalUrl = currentUrl = getIntent().getStringExtra("loadUrl");
        extraData = getIntent().getStringExtra("data");
        isPay = getIntent().getBooleanExtra("isPay", false);
        positionBean = AndroidSystemUtils.setDisplayModeValue(currentUrl);
        // At this point webUtilsBar is still null, so only the requested orientation is applied.
        applyPositionBean(positionBean);
        activityRef = new WeakReference<>(this);
        setContentView(findLayoutId("edf_ui_common_webview"));
        this.initView();
        this.initData();
        // Applied after the content view exists, since it works on the activity's inflated layout.
        AndroidBug5497Workaround.assistActivity(mActivity);
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("=========onResume ========= ");
        if (webView != null) {
            webView.onResume();
        }
        // Hides the bar left visible after an external payment app was launched.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("=========onPause ========= ");
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.e("=========onStop ========= ");
    }

    /**
     * The static reference is cleared first; the WebView is then emptied, its history cleared,
     * detached from its parent and destroyed before super.onDestroy runs.
     */
    @Override
    public void onDestroy() {
        activityRef = null;
        if (webView != null) {
            webView.clearCache(true);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        LogUtils.e("=========onDestroy ========= ");
    }

    /**
     * Every button except reLoginButton reports elapsed time through reportTimeConsume.
     */
    @Override
    public void onClick(View v) {
        // 返回游戏
        if (v == backGameLayout) {
            // When paying, closing reports code 0 with the pay_result_payChecking text before the
            // activity finishes.
            if (isPay) {
                // 如果是在中心界面进行支付操作,点击关闭进入回调结果
                PayManager.getInstance().payCallbackHandler(getApplicationContext(), 0, GetResUtils.getString
                        (mActivity, "pay_result_payChecking"));
            }
            reportTimeConsume();
            finish();
            return;
        }

        // 以下替换地址为WebView加载的地址
        if (v == backButton) { // 进行后退
            if (webView.canGoBack()) {
                // navigateHistory is called before goBack or goForward so it can read the current
                // index and apply the target entry's display_mode layout.
                navigateHistory(webView, true);
                webView.goBack();
            }
            reportTimeConsume();
        } else if (v == forwardButton) { // 进行前进
            if (webView.canGoForward()) {
                navigateHistory(webView, false);
                webView.goForward();
            }
            reportTimeConsume();
        } else if (v == refreshButton) { // 进行刷新
            // Refresh reloads currentUrl with extraData rather than calling WebView reload, so it
            // returns to the last URL tracked here.
            loadCurrentUrl();
            reportTimeConsume();
        } else if (v == reLoginButton) {
            // Sends code 206 with the pay_result_tokenExpired text to PayManager and hides the
            // overlay; the page itself stays open.
            PayManager.getInstance().payCallbackHandler(getApplicationContext(), 206
                    , GetResUtils.getString(mActivity, "pay_result_tokenExpired"));
            tokenExpiredLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation is ignored during payment so the payment page is not torn down; other changes,
        // such as ORIENTATION_UNDEFINED, leave landscape unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && !isPay) {
            landscape = false;
            reloadLayout();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !isPay) {
            landscape = true;
            reloadLayout();
        }
    }

    /**
     * 屏幕方向变化后清除WebView缓存并重新加载布局
     */
    private void reloadLayout() {
        if (webView != null) {
            webView.clearCache(true);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        setContentView(findLayoutId("edf_ui_common_webview"));
        Log.e("EDF", "onConfigurationChanged mLoadUrlStr=" + currentUrl);
        // Parsed again from currentUrl, so a display_mode URL reached during navigation decides
        // the new layout; initView then applies it and reloads through setupWebView.
        positionBean = AndroidSystemUtils.setDisplayModeValue(currentUrl);
        this.initView();
        this.initData();
    }


    /**
     * Passes the JSON to the page under the bindPhone name through the bridge; it expects
     * setupWebView to have created jsBridge already.
     */
    public void notifyBindPhone(JSONObject param) throws JSONException {

        jsBridge.returnString("bindPhone", param);
    }

    public void setTimeConsumeName(String timeConsumeName) {
        this.timeConsumeName = timeConsumeName;
    }

    public String timeConsumeName;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long startTime;

    /**
     * Sends a JSON object with timeConsumeName, startTime and endTime to the page; with no name
     * set it does nothing.
     */
    private void reportTimeConsume() {
        if (TextUtils.isEmpty(timeConsumeName)) {
            return;
        }
        // A start time never set through setStartTime becomes "now", so start and end are nearly
        // equal; for example at 1000 ms both fields are about 1000. The value is kept for later
        // calls.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        long endTime = System.currentTimeMillis();
        JSONObject param = new JSONObject();
        try {
            param.put("timeConsumeName", this.timeConsumeName);
            param.put("startTime", this.startTime);
            param.put("endTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is built before this check, so a missing bridge simply drops the report.
        if (jsBridge == null) {
            return;
        }

        try {
            jsBridge.parseTypeTwoData(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Must run before setContentView; from Android 9 the content may extend into display cutouts
     * and the system bars are hidden, and on every level the window is made full screen without a
     * title.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private void setupWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 兼容android 9 以后的全面屏
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void showLoading() {
        // Any dialog already open is dismissed first, so repeated loads never stack dialogs.
        cancelLoading();
        if (mActivity == null) {
            return;
        }
        loadingDialog = new LoadingDialog(mActivity);
        // The transparent background leaves only the dialog's own content visible over the page.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    @Override
    public void cancelLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        loadingDialog = null;
    }

    @Override
    public void updataNoticeView(int number) {
        if (1101 == number) {
            tokenExpiredLayout.setVisibility(View.VISIBLE);
        } else {
            tokenExpiredLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing but show a toast when there is no network, and nothing at all when currentUrl
     * is empty; otherwise it shows the loading dialog, which onProgressChanged closes at 100.
     */
    private void loadCurrentUrl() {
        if (!AndroidSystemUtils.isNetworkConnected(mActivity)) {
            toast(mActivity.getString(findStringId("network_disconnect")));
            return;
        }
        LogUtils.e("setWebviewLoadUrl mLoadUrlStr " + currentUrl);
        if (!TextUtils.isEmpty(currentUrl)) {
            showLoading();
            String loadUrl = currentUrl;
            if (!TextUtils.isEmpty(extraData)) {
                loadUrl += ("?" + extraData);
            }
            webView.loadUrl(loadUrl);
        }
    }

    /**
     * Orientation is applied as soon as a bean exists; bar visibility and placement need the
     * inflated views and are skipped while webUtilsBar is null.
     */
    private void applyPositionBean(WebViewPositionBean bean) {

        if (bean == null) {
            return;
        }

        // Orientation 1 means portrait; every other value, including 0, forces landscape.
        if (1 == bean.getScreenOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (webUtilsBar == null) {
            // 判断此时是否为初始化时到此
            return;
        }
        // 不为1 都认为是隐藏
        if (1 == bean.getWebUtilsBarVisible()) {
            webUtilsBar.setVisibility(View.VISIBLE);
            barHidden = false;
        } else {
            webUtilsBar.setVisibility(View.GONE);
            barHidden = true;
        }

        RelativeLayout.LayoutParams utilsParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );

        // Position 0 puts the bar at the top with the WebView below it; any other value puts the
        // bar at the bottom with the WebView above it.
        if (0 == bean.getWebUtilsBarPosition()) {
            utilsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            webViewParams.addRule(RelativeLayout.ABOVE, 0);

            utilsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // The WebView is placed relative to the bar by its resource id, so both get new
            // parameters together each time this runs.
            webViewParams.addRule(RelativeLayout.BELOW,
                    GetResUtils.getId(mActivity, "login_user_web_ll"));
        } else {
            utilsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            webViewParams.addRule(RelativeLayout.BELOW, 0);

            utilsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            webViewParams.addRule(RelativeLayout.ABOVE,
                    GetResUtils.getId(mActivity, "login_user_web_ll"));
        }

        webView.setLayoutParams(webViewParams);
        webUtilsBar.setLayoutParams(utilsParams);
    }

    /**
     * Computes the entry that goBack or goForward is about to show, stores its URL in currentUrl
     * and applies that entry's display_mode layout; any exception, such as an index outside the
     * list, is printed and ignored.
     */
    private void navigateHistory(WebView webView, boolean isBack) {
        try {
            WebBackForwardList history = webView.copyBackForwardList();
            if (history == null || history.getSize() == 0) {
                return;
            }
            int currentIndex = history.getCurrentIndex();
            // currentUrl is updated before the landscape check below, so refresh and rotation use
            // the target page.
            currentUrl = history.getItemAtIndex(isBack ? currentIndex - 1 : currentIndex + 1).getUrl();
            LogUtils.e(" getBackForwardUrl  loadUrl mLoadUrlStr: " + currentUrl);

            Log.e("EDF", "mLoadUrlStr currentIndex =" + currentIndex + " backForwardListSize=" + history.getSize());
            WebHistoryItem targetHistoryItem;
            if (isBack) {
                // Going back to the first entry (index 1 to 0) in landscape when the launch URL
                // held display_mode restores the launch URL and its layout instead of reading the
                // entry's URL.
                if (currentIndex == 1 && landscape && !TextUtils.isEmpty(originalUrl) && originalUrl.contains("display_mode")) {
                    currentUrl = originalUrl;
                    WebViewPositionBean bean = AndroidSystemUtils.setDisplayModeValue(currentUrl);
                    applyPositionBean(bean);
                    return;
                }

                targetHistoryItem = history.getItemAtIndex(currentIndex - 1);
            } else {
                targetHistoryItem = history.getItemAtIndex(currentIndex + 1);
            }

            if (targetHistoryItem != null) {
                String targetUrl = targetHistoryItem.getUrl();
                LogUtils.e(" backOrForwardUrl  loadUrl mLoadUrlStr: " + targetUrl);

                // Targets without display_mode keep the current orientation and bar placement.
                if (targetUrl.contains("display_mode")) {
                    WebViewPositionBean bean = AndroidSystemUtils.setDisplayModeValue(targetUrl);
                    applyPositionBean(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the Uri array for the multi-Uri callback: every clip data item when there is clip
     * data, otherwise the single data string, and null when cancelled or empty.
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != fileChooserRequestCode
                || filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // The data string is used only when there is no clip data; for example a two-item
                // pick gives a two-Uri array and ignores the data string.
                if (dataString != null && clipData == null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // The callback is always answered, with null when nothing was picked, and then cleared so
        // a later chooser can register a new one.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

}
