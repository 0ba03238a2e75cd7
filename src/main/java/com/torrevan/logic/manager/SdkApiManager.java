/*
 * Gives the game one lazily created singleton whose methods hold no state of their own and pass
 * each call on to the ApiSDKManager singleton. autoLogin, doLogin and doPay first hop onto the
 * activity's UI thread with runOnUiThread. Every other method forwards at once on the caller's
 * thread. initSdk needs to run before doLogin and submitExtraData, because ApiSDKManager keeps the
 * activity given to it there and those two read it later.
 */
package com.torrevan.logic.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torrevan.logic.login.bean.response.BindPhoneResult;
import com.torrevan.logic.login.bean.response.LoginResult;
import com.torrevan.logic.manager.impl.PayManager;
import com.torrevan.logic.pay.PayParams;
import com.tormerel.jtlyanalytics.plugin.point.entity.UserExtraData;

import com.torrevan.logic.manager.impl.ApiSDKManager;

/**
 * SDK调用接口管理器,只是一个静态代理.
 */
public class SdkApiManager {

    /**
     * Written only inside the lock in getInstance; volatile makes the fully built object visible
     * to threads that read it outside the lock.
     */
    public static volatile SdkApiManager INSTANCE;

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner one stops two threads that both saw null from each creating an instance.
     */
    public static SdkApiManager getInstance() {
        if (INSTANCE == null) {
            synchronized (SdkApiManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SdkApiManager();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * runOnUiThread runs the Runnable immediately when already on the UI thread, otherwise it
     * queues it, so the login may not have started yet when this method returns.
     */
    public void autoLogin(final Activity activity, final IGameCallBack<LoginResult> back) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ApiSDKManager.getInstance().autoLogin(activity, back);
            }
        });

    }

    /**
     * Unlike the login calls, this runs directly on the caller's thread.
     */
    @Deprecated
    public void bindPhone(Activity activity, IGameCallBack<BindPhoneResult> back) {
        ApiSDKManager.getInstance().bindPhoneResult(activity, back);
    }

    /**
     * With keepAlive false the process is ended inside ApiSDKManager, so nothing after this call
     * runs; a null activity makes it a no-op.
     */
    public void doExitGame(Activity activity, boolean keepAlive) {
        ApiSDKManager.getInstance().doExitGame(activity, keepAlive);
    }

    public void doLogin(final Activity activity, final String loginType, final IGameCallBack<LoginResult> back) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ApiSDKManager.getInstance().doLogin(activity, loginType, back);
            }
        });
    }

    public void doLogout(Activity activity) {
        ApiSDKManager.getInstance().doLogout(activity);
    }

    /**
     * The listener is handed on unchanged to PayManager, which is where the pay result reaches it.
     */
    public void doPay(final Activity activity, final PayParams.PreOrderParamBean payParams, final PayManager.PayCallBackListener mPayCallBackListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ApiSDKManager.getInstance().doPay(activity, payParams, mPayCallBackListener);
            }
        });
    }

    public String getChannelSortId(Context context) {
        return ApiSDKManager.getInstance().getChannelSortId(context);
    }


    /**
     * Returns -2 while the agreement must be shown first, -1 when no account is stored, otherwise
     * the stored login type.
     */
    public int getLastLoginType(Activity activity) {
        return ApiSDKManager.getInstance().getLastLoginType(activity);

    }

    /**
     * Stores the activity in ApiSDKManager.mActivity and passes isDebug and back on to
     * SdkInitManager.
     */
    public void initSdk(Activity activity, boolean isDebug, IGameCallBack<String> back) {
        ApiSDKManager.getInstance().doInit(activity, isDebug, back);
    }


    /**
     * Needed for third-party sign-in: ApiSDKManager hands the result to each Google, Facebook or
     * Huawei login client whose request code matches.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ApiSDKManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }


    public void onCreate(Activity activity) {
        ApiSDKManager.getInstance().onCreate(activity);
    }


    /**
     * Releases SdkInitManager and finishes the login navigator.
     */
    public void onDestroy(Activity activity) {
        ApiSDKManager.getInstance().onDestroy(activity);
    }


    public void onNewIntent(Activity activity, Intent intent) {
        ApiSDKManager.getInstance().onNewIntent(activity, intent);
    }


    public void onPause(Activity activity) {
        ApiSDKManager.getInstance().onPause(activity);
    }


    public void onRestart(Activity activity) {
        ApiSDKManager.getInstance().onRestart(activity);
    }


    public void onResume(Activity activity) {
        ApiSDKManager.getInstance().onResume(activity);
    }


    public void onStart(Activity activity) {
        ApiSDKManager.getInstance().onStart(activity);
    }


    public void onStop(Activity activity) {
        ApiSDKManager.getInstance().onStop(activity);
    }

    /**
     * Answers synchronously with the stored Constant.NEEDLOGINAUTH value; no request is made.
     */
    @Deprecated
    public void queryRealNameSwitch(Activity activity, IGameCallBack<Boolean> back) {
        ApiSDKManager.getInstance().fetchIsAddiction(activity, back);
    }

    public void setUserLogoutStateListener(Context context, IGameCallBack<String> back) {
        ApiSDKManager.getInstance().userLogoutStateListener(context, back);
    }

    public void showCustomerService(Activity activity) {
        ApiSDKManager.getInstance().gotoCustomerService(activity);
    }

    /**
     * Starts DebugPanelActivity only when ConstantUtils.isDebugPanel is set, otherwise shows a
     * long toast.
     */
    public void showDebugPanel(Activity activity) {
        ApiSDKManager.getInstance().OpenSanBox(activity);
    }

    public void showGameUserCenter(Activity activity) {
        ApiSDKManager.getInstance().showUserCenter(activity);
    }

    public void showPrivacyDialog(Activity activity, IGameCallBack<String> back) {
        ApiSDKManager.getInstance().showPrivacyDialog(activity, back);
    }

    /**
     * Dropped without notice while UserSession.userId is 0, and the analytics calls are skipped
     * before initSdk.
     */
    public void submitExtraData(UserExtraData extraData) {
        ApiSDKManager.getInstance().submitExtraData(extraData);
    }


}
