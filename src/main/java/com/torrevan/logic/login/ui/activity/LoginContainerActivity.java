/*
 * Hosts the SDK login screen: it builds a title bar, a row of login-type buttons and an optional
 * privacy-agreement strip, then hands control to the LoginNavigator singleton, which chooses and
 * swaps the content shown inside. onCreate must run setContentView, initViews and then register
 * this activity with the navigator before navigating; finish unregisters it. The UI reads its
 * switches from static LoginConfig flags. Activity results are routed to the Google, Facebook and
 * Huawei login channels, and clicks are reported through LoginUiHelper.
 */
package com.torrevan.logic.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrevan.baselib.log.LogUtils;
import com.tormerel.jtlyanalytics.utils.Logger;
import com.torrevan.baselib.utils.DevUtil;
import com.torrevan.baselib.utils.GUtils;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.ToastUtils;
import com.torrevan.baselib.view.captcha.util.ConstantUtils;
import com.torrevan.logic.view.DebugPanelActivity;

import sdk.login.core.config.LoginConfig;
import gamesdk.channel.core.api.login.LoginManager;
import sdk.login.core.init.manager.SdkInitManager;
import sdk.account.login.impl.channel.FacebookLogin;
import sdk.account.login.impl.channel.GoogleLogin;
import sdk.account.login.impl.channel.HuaweiLogin;
import sdk.core.account.login.ui.navigation.LoginNavigator;
import sdk.core.account.login.ui.navigation.LoginTypeBar;
import gamesdk.login.core.api.LoginUiHelper;

/**
 * @Description: 登录容器管理类
 */
public class LoginContainerActivity extends Activity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Taken from the root view of the inflated layout in onCreate and exposed through
     * getContainerLayout.
     */
    public LinearLayout containerLayout; 
    public RelativeLayout titleLayout; 
    public ImageView backButton; 
    public ImageView closeButton; 
    public ImageView titleLogo;
    public LinearLayout loginTypeLayout; 

    public LinearLayout privacyLayout; 
    public CheckBox privacyCheckBox; 
    public TextView userPrivacyText; 
    public TextView privacyPolicyText; 
    /**
     * Follows the checkbox through onCheckedChanged; isPrivacyAccepted only consults it when
     * LoginConfig.showAgreement is true.
     */
    public boolean privacyAccepted; 

    public static final String WX_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="; 
    public LinearLayout baseLayout; 
    public TextView versionText; 

    /**
     * Tap-counter state for handleVersionClick: two taps count as consecutive only when they are
     * at most this many milliseconds apart.
     */
    public long clickIntervalMs = 500L;
    public int clickCount = 0;
    public long lastClickTime = 0L;
    /**
     * 初始化 view
     */
    private void initViews() {
        // Views are looked up by resource name through GetResUtils rather than by generated R ids.
        baseLayout = (LinearLayout) findViewById(GetResUtils.getId(this, "edf_login_base_ll")); 
        titleLayout = (RelativeLayout) findViewById(GetResUtils.getId(this, "edf_login_title")); 
        backButton = (ImageView) findViewById(GetResUtils.getId(this, "edf_login_title_back")); 
        closeButton = (ImageView) findViewById(GetResUtils.getId(this, "edf_login_title_close")); 
        titleLogo = (ImageView) findViewById(GetResUtils.getId(this, "edf_login_title_logo")); 
        loginTypeLayout = (LinearLayout) findViewById(GetResUtils.getId(this, "edf_login_tail_type")); 

        privacyLayout = (LinearLayout) findViewById(GetResUtils.getId(this, "edf_login_tail_privacy")); 
        privacyCheckBox = (CheckBox) findViewById(GetResUtils.getId(this, "edf_login_tail_privacy_check")); 
        userPrivacyText = (TextView) findViewById(GetResUtils.getId(this, "edf_login_tail_privacy_user")); 
        privacyPolicyText =
                (TextView) findViewById(GetResUtils.getId(this, "edf_login_tail_privacy_privacy")); 
        // Listeners are attached before the init check, so the back, close and privacy controls
        // still respond when SDK initialisation failed.
        privacyCheckBox.setOnCheckedChangeListener(this); 
        userPrivacyText.setOnClickListener(this); 
        privacyPolicyText.setOnClickListener(this); 
        backButton.setOnClickListener(this); 
        closeButton.setOnClickListener(this); 

        // On failed initialisation this returns early, so the login-type buttons are never added,
        // updateViews is skipped and versionText stays unassigned.
        if (!SdkInitManager.initSuccess) { 
            ToastUtils.show(this, GetResUtils.getString(this, "sdk_init_fail_tips")); 
            return; 
        }

        LoginTypeBar.getInstance().addButtonsWithOther(loginTypeLayout, SdkInitManager.availableLoginTypes); 

        updateViews(); 
         
        versionText = (TextView) findViewById(GetResUtils.getId(this, "edf_login_sdk_version")); 
        versionText.setOnClickListener(this); 

    }

    @Override 
    public void attachBaseContext(Context newBase) { 
        // The incoming context is passed through DevUtil before the framework stores it, matching
        // the wrapped resources returned by getResources.
        super.attachBaseContext(DevUtil.attachBaseContext(newBase)); 
    }

    /**
     * 更新视图,包括隐私协议, logo 等
     */
    public void updateViews() {
        // Visibility goes through setPrivacyLayoutVisibility, which itself forces GONE whenever
        // the agreement is disabled.
        if (LoginConfig.showAgreement) { 
            setPrivacyLayoutVisibility(View.VISIBLE); 
        } else { 
            setPrivacyLayoutVisibility(View.GONE); 
        }

        if (LoginConfig.showLogo) { 
            titleLogo.setVisibility(View.VISIBLE); 
        } else { 
            titleLogo.setVisibility(View.GONE); 
        }

        // Inverted flag: with clickAgreement true the box starts unchecked and the user must tick
        // it; with false it starts already ticked.
        privacyCheckBox.setChecked(!LoginConfig.clickAgreement); 
    }

    /**
     * 获取登录容器布局
     */
    public LinearLayout getContainerLayout() {
        return containerLayout; 
    }

    @Override 
    public void finish() { 
        super.finish(); 
        LogUtils.d("LoginContainerActivity finish"); 
        // Clears the navigator's reference so it does not keep driving a finished activity.
        LoginNavigator.getInstance().setActivity(null); 
    }

    @Override 
    public Resources getResources() { 
        return DevUtil.getResources(this, super.getResources()); 
    }

    @Override 
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data); 
        Log.e("EDF", "Container Activity onActivityResult code = " + requestCode); 
        // Each channel is checked on its own, so if two channels shared a request code both would
        // receive the result.
        if (GoogleLogin.getInstance() != null && (GoogleLogin.getInstance().getRequestCode() == requestCode)) { 
            GoogleLogin.getInstance().onActivityResult(requestCode, resultCode, data); 

        }

        if (FacebookLogin.getInstance() != null && (FacebookLogin.getInstance().getRequestCode() == requestCode)) { 
            FacebookLogin.getInstance().onActivityResult(requestCode, resultCode, data); 

        }

        if (HuaweiLogin.getInstance() != null && (HuaweiLogin.getInstance().getRequestCode() == requestCode)) { 
            HuaweiLogin.getInstance().onActivityResult(requestCode, resultCode, data); 

        }
    }

    /**
     * This also fires when updateViews calls setChecked with a different state, so privacyAccepted
     * follows LoginConfig.clickAgreement, and that programmatic change is reported as a
     * CHECKBOXPRIVACY click too.
     */
    @Override 
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        privacyAccepted = isChecked; 
        LoginUiHelper.reportClick(this, LoginNavigator.getInstance().getCurrentType(), "CHECKBOXPRIVACY"); 
    }

    @Override 
    public void onClick(View v) {
        // Views are told apart by identity against the stored fields, so any view not held in one
        // of these fields is ignored.
        if (v == backButton) { 
            LoginUiHelper.reportClick(this, LoginNavigator.getInstance().getCurrentType(), "BACK"); 
            LoginNavigator.getInstance().back(); 

        } else if (v == closeButton) { 
            // Clears a global flag that other code reads; this runs before the callbacks so they
            // see it already false.
            if (LoginConfig.closeEnabled) { 
                LoginConfig.closeEnabled = false; 
            }
            LoginUiHelper.reportClick(this, LoginNavigator.getInstance().getCurrentType(), "CLOSE"); 
            if (LoginManager.getInstance().getStateCallback() != null) { 
                LoginManager.getInstance().getStateCallback().state(); 

            }
            if (LoginManager.getInstance().getBindPhoneCallback() != null) { 
                // Reports the bind-phone flow as failed with code -2 and the localized cancel
                // message before the login UI is torn down.
                LoginManager.getInstance().getBindPhoneCallback().onFailure(-2, getString(GetResUtils.getStringId(this, "edf_exit_cancel"))); 
            }
            LoginNavigator.getInstance().finishLogin(); 

        } else if (v == userPrivacyText) { 
            LoginUiHelper.reportClick(this, LoginNavigator.getInstance().getCurrentType(), "USERPRIVACY"); 
            LoginNavigator.getInstance().openWebPage(LoginConfig.userAgreementUrl); 
        } else if (v == privacyPolicyText) { 
            LoginUiHelper.reportClick(this, LoginNavigator.getInstance().getCurrentType(), "PRIVACYPOLICY"); 
            LoginNavigator.getInstance().openWebPage(LoginConfig.privacyAgreementUrl); 
        } else if (v == versionText) { 
            handleVersionClick(); 
        }
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so these calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //隐藏状态栏

        super.onCreate(savedInstanceState); 
        setContentView(GetResUtils.getLayoutId(this, "edf_login_container")); 

        containerLayout = (LinearLayout) findViewById(GetResUtils.getId(this, "edf_login_container")); 
        initViews(); 

        // Registered only after initViews, so the navigator can rely on the title and privacy
        // views being present.
        LoginNavigator.getInstance().setActivity(this); 

        Logger.e("EDF", "ActivityName==" + LoginContainerActivity.class.getName()); 
        // A subclass whose class name contains WXEntryActivity, when recreated from saved state,
        // reloads the navigator's current view instead of starting a fresh navigation.
        if (getClass().getName().contains("WXEntryActivity") && savedInstanceState != null) { 
            LoginNavigator.getInstance().reloadCurrentView(); 
        } else { 
            // The type defaults to 1 when the intent carries no loginType extra.
            int loginType = getIntent().getIntExtra("loginType", 1); 
            String bindPhone = getIntent().getStringExtra("bindPhone"); 
            // A non-empty bindPhone extra hides the login-type bar.
            if (!TextUtils.isEmpty(bindPhone)) { 
                setLoginTypeLayoutVisibility(View.GONE); 
            }
            // After recreation the navigator's remembered type overrides the intent, so the user
            // returns to the screen they were on.
            if (savedInstanceState != null) { 
                loginType = LoginNavigator.getInstance().getCurrentType(); 
            }
            // For type 9 the base content stays laid out but is not drawn.
            if (9 == loginType) { 
                setBaseLayoutVisibility(View.INVISIBLE); 
            }
            LoginNavigator.getInstance().navigateTo(loginType, bindPhone); 
        }
        GUtils.setWebViewUA(this); 
    }

    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) { 
            // Every back key press is consumed, so leaving the screen is only possible through the
            // title bar's back and close buttons.
            return true; 
        }
        return super.onKeyDown(keyCode, event); 
    }

    @Override 
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent); 
        // Replaces the stored intent so later getIntent calls see the newest one; onCreate's
        // extras are not read again here.
        setIntent(intent); 
    }

    /**
     * 设置登录方式是否可见
     */
    public void setLoginTypeLayoutVisibility(int visibility) {
        loginTypeLayout.setVisibility(visibility); 
    }

    /**
     * 设置返回按键是否可见
     */
    public void setBackButtonVisibility(int visibility) {
        backButton.setVisibility(visibility); 
    }

    /**
     * sdk 构建信息多次点击会出现
     */
    private void handleVersionClick(){
        long currentTime = System.currentTimeMillis(); 
        // The first tap after a pause resets to 0, so six rapid taps reach 5 and eleven rapid taps
        // reach 10. Because lastClickTime starts at 0, the very first tap always resets.
        if (currentTime - lastClickTime <= clickIntervalMs) { 
            clickCount++; // 如果点击间隔在 clickIntervalMs 内，则增加点击次数
        } else { 
            clickCount = 0; // 如果点击间隔超过 clickIntervalMs，则重置点击次数
        }
        lastClickTime = currentTime; 
        // Changes the version label's text once the count reaches exactly 5.
        if (clickCount == 5) {
            versionText.setText("v1.4.5");
        }
        // Without the debug flag the count keeps growing past 10 and nothing more happens; with
        // it, the counter and label are reset and DebugPanelActivity is opened.
        if (clickCount >= 10 && ConstantUtils.isDebugPanel) {
            clickCount = 0; // 重置点击次数
            versionText.setText(""); 
             Intent intent = new Intent(this, DebugPanelActivity.class); 
             startActivity(intent); 
        }
    }

    /**
     * 设置登录内容区域是否可见
     */
    public void setBaseLayoutVisibility(int visibility) {
        baseLayout.setVisibility(visibility);
    }

    /**
     * 隐私协议是否勾选，未启用隐私协议时视为已勾选
     */
    public boolean isPrivacyAccepted() {
        // When the agreement strip is disabled, consent is treated as given regardless of the
        // checkbox.
        if (LoginConfig.showAgreement) { 
            return privacyAccepted; 
        } else { 
            return true; 
        }
    }

    /**
     * 设置隐私协议区域是否可见，未启用隐私协议时始终隐藏
     */
    public void setPrivacyLayoutVisibility(int visibility) {
        if (LoginConfig.showAgreement) { 
            privacyLayout.setVisibility(visibility); 
        } else { 
            // The requested visibility is ignored here, so callers cannot show the strip while
            // LoginConfig.showAgreement is false.
            privacyLayout.setVisibility(View.GONE); 
        }

    }

    /**
     * 是否可见title
     */
    public void setTitleLayoutVisibility(int visibility) {
        titleLayout.setVisibility(visibility);
    }
}
