package com.torrevan.logic.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.torrevan.baselib.BuildConfig;

import sdk.login.core.config.LoginConfig;
import sdk.login.core.data.UserSession;
import sdk.login.core.init.manager.SdkInitManager;

/**
 * 测试面板: shows the SDK build and the state that init and login left, for a tester. Opened only
 * when the server turned the panel on.
 */
public class DebugPanelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView infoView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        infoView.setPadding(padding, padding, padding, padding);
        infoView.setText("SDK " + BuildConfig.sdkVersion + " (" + BuildConfig.sdkBuildNo + ")"
                + "\npackage: " + LoginConfig.packageName
                + "\ninit: " + SdkInitManager.initSuccess
                + "\nlogged in: " + UserSession.loggedIn
                + "\nuser id: " + UserSession.userId
                + "\nservice url: " + LoginConfig.serviceUrl
                + "\nuser center url: " + LoginConfig.userCenterUrl);
        setContentView(infoView);
    }
}
