/*
 * Declares the calls a channel login SDK offers the game. They cover initialisation, login,
 * logout, account switch, payment, extra-data submission, the user-centre, privacy and bind-phone
 * screens, and hooks that follow the Application and Activity lifecycles. Results come back
 * asynchronously through an IGameCallBack with a typed payload, or through
 * PayManager.PayCallBackListener for payment, rather than as return values; only getChannelSortId
 * and getLastLoginType return a value directly.
 */
package gamesdk.channel.core.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.torrevan.logic.login.bean.response.BindPhoneResult;
import com.torrevan.logic.login.bean.response.LoginResult;
import com.torrevan.logic.manager.IGameCallBack;
import com.torrevan.logic.manager.impl.PayManager;
import com.torrevan.logic.pay.PayParams;
import com.tormerel.jtlyanalytics.plugin.point.entity.UserExtraData;

public interface LoginSdk {

    void doInit(Activity activity, boolean fullScreen, IGameCallBack<String> gameCallBack);

    void submitExtraData(final UserExtraData params);

    void autoLogin(final Activity activity, final IGameCallBack<LoginResult> loginCallback);

    void fetchIsAddiction(Activity activity,IGameCallBack<Boolean> callBack);

    void doLogin(Activity activity, String ext, IGameCallBack<LoginResult> loginCallback);

    void doSwitchAccount(final Activity activity);

    void doLogout(final Activity activity);

    void doExitGame(final Activity activity, boolean isGameExit);

    void doPay(Activity activity, PayParams.PreOrderParamBean preOrderParamBean, final PayManager.PayCallBackListener callBackListener);

    void showUserCenter(Activity activity);

    void showPrivacyDialog(Activity activity,IGameCallBack<String> gameCallBack);

    void userLogoutStateListener(final Context context, IGameCallBack<String> loginCallback);

    void bindPhoneResult(Activity activity, IGameCallBack<BindPhoneResult> bindPhoneResult);

    /**
     * Takes the Application rather than an Activity, as does appOnCreate below, so these can run
     * before any Activity exists.
     */
    void appAttachBaseContext(Application application);

    void appOnCreate(Application application);

    void gotoCustomerService(Activity activity);

    String getChannelSortId(Context context);

    /**
     * The parameters are the same as Activity.onActivityResult, so the host Activity can pass its
     * own result arguments on unchanged.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void OpenSanBox(Activity activity);

    int getLastLoginType(final Activity activity);

    /**
     * Each of these hooks takes only the Activity; onNewIntent also carries the Intent that
     * arrived.
     */
    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent data);

    void onCreate(Activity activity);

    void onRestart(Activity activity);


}
