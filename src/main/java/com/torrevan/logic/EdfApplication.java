/*
 * Sets up the app's process-wide services. While the base context is attached, it runs Bootstrap,
 * loads the device-id library and installs an uncaught-exception handler. In onCreate it starts
 * the Point analytics client, runs Bootstrap again, tracks the resumed activity, initialises MMKV
 * and requests the device ids. The crash handler sends a report through PointExtra, shows an error
 * toast from a helper thread, waits three seconds and ends the process. The analytics client reads
 * device and account data back through the PointDataProxy, which falls back to empty or zero
 * values when no account can be read.
 */
package com.torrevan.logic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.torrevan.baselib.data.AccountBean;
import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.AccountHelper;
import com.torrevan.baselib.utils.AndroidSystemUtils;
import com.torrevan.baselib.utils.GUtils;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.PointExtra;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.PointDataProxy;
import com.tencent.mmkv.MMKV;

import sdk.login.core.data.UserSession;
import sdk.login.core.init.manager.SdkInitManager;
import sdk.platform.core.module.device.DeviceIdStore;
import shell.core.runtime.loader.boot.Bootstrap;

import java.util.HashMap;

public class EdfApplication extends Application {

    /**
     * Registers one callback for the whole application; each call adds another listener, so this
     * should run only once.
     */
    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only the resume event is used: each resumed activity becomes the one
                // SdkInitManager holds. All other callbacks are left empty.
                SdkInitManager.getInstance().updateActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Captures the default handler that exists at this point before replacing it, so it can still
     * be called later; handlers installed after this call are not chained here.
     */
    private void setupCrashHandler() {
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // The crash report goes out first, so it is attempted even if logging or the toast
                // fails; UserSession.userId is turned into text with String.valueOf.
                PointExtra.doCrashReport(EdfApplication.this, String.valueOf(UserSession.userId), e);
                LogUtils.e(e, "EDF", e.getMessage());
                // showErrorToast returns false only for a null throwable, so the previous handler
                // is reached only then; for a non-null one, this handler shows the toast and ends
                // the process itself.
                if (!showErrorToast(e)) {
                    if (previousHandler != null) {
                        previousHandler.uncaughtException(t, e);
                        return;
                    }
                }
                try {
                    // The three-second pause gives the toast thread time to show its message
                    // before the process is killed.
                    Thread.sleep(3000);
                } catch (InterruptedException e1) {
                    Log.e("EDF", "error: ", e1);
                    e.printStackTrace();
                }
                // killProcess ends this process; System.exit follows as a second exit path if the
                // kill has not yet taken effect.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Bootstrap.init gets the raw base context here, before onCreate, and is called again from
        // onCreate with the application itself.
        Bootstrap.init(base);
        // The MSA OAID SDK is loaded here, before any id request.
        DeviceIdStore.initJLibrary(base);
        // Installed last in attachBaseContext, so only crashes from here on go through the
        // report-and-kill path above.
        setupCrashHandler();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Analytics and the second Bootstrap call share one try block: if initAnalytics throws,
        // Bootstrap.init(this) is skipped, but lifecycle tracking, MMKV and the id request below
        // still run.
        try {
            initAnalytics();
            Bootstrap.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        registerLifecycleCallbacks();
        MMKV.initialize(this);
        // The MSA ids (OAID, VAID, AAID) are requested and stored for SdkInitManager's init body.
        DeviceIdStore.init(this);
    }

    private boolean showErrorToast(Throwable t) {
        if (t == null) {
            return false;
        }
        // A Toast needs a thread with a Looper, so this helper thread prepares one and then stays
        // in Looper.loop, which does not return on its own.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                // The message text is looked up by resource name at run time through GetResUtils.
                Toast.makeText(getApplicationContext(),
                        getApplicationContext().getString(GetResUtils.getStringId(getApplicationContext(), "client_system_error")),
                        Toast.LENGTH_SHORT).show();
                // run the message loop so the toast can be shown
                Looper.loop();
            }
        }.start();
        return true;
    }


    private void initAnalytics() {
        //初始化打点
        HashMap<String, String> params = new HashMap<>();
        // The single extra parameter tags events with type_sdk set to OS and is handed over before
        // Point.init runs.
        params.put("type_sdk", "OS");
        Point.setParams(params);
        // Point.init receives two fixed strings and a proxy that the analytics client calls back
        // for device and user data.
        Point.init(this, "1.4.5", "202201181123", new PointDataProxy() {
            @Override
            public String getCurrentImei(Context mContext) {
                return AndroidSystemUtils.getCurrentImei(mContext);
            }

            @Override
            public String getIMSI(Context context) {
                return AndroidSystemUtils.getCurrentImsi(context);
            }

            @Override
            public String getFirstUUID(Context context) {
                // No first UUID is supplied; this proxy method always answers null.
                return null;
            }

            @Override
            public String getNetworkTypeName(Context context) {
                return GUtils.getNetworkTypeName(context);
            }

            @Override
            public String getPhoneMod(Context context) {
                return GUtils.getPhoneMod(context);
            }

            @Override
            public String getUserAccount(Context mContext) {
                // Starts as an empty string and stays empty when no account is found or reading it
                // throws.
                String account = "";
                try {
                    AccountBean accountBean = AccountHelper.initAccount(mContext);
                    if (accountBean != null) {
                        account = accountBean.mUserName;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return account;
            }

            @Override
            public int getUserId(Context context) {
                int userId = 0;
                try {
                    AccountBean accountBean = AccountHelper.initAccount(context);
                    if (accountBean != null) {
                        // The stored id is narrowed with an int cast; the method returns 0 when no
                        // account is read or reading it throws.
                        userId = (int) accountBean.mUserId;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return userId;
            }

            @Override
            public String getWebViewUA(Context context) {
                return GUtils.getWebViewUA(context);
            }
        });
    }
}
