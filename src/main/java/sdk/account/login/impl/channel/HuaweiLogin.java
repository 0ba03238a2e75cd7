/*
 * Logs a player in through Huawei Mobile Services games and reports the player through a
 * LoginListener. login checks availability, stores the activity and listener, and initialises the
 * JOS apps client with an anti-addiction exit callback. When that init succeeds, it shows the
 * floating buoy and tries a silent sign-in. A silent success goes straight to fetchPlayerInfo. A
 * silent failure launches the interactive sign-in with request code 8888, whose result comes back
 * through onActivityResult and handleAuthResult before reaching fetchPlayerInfo. Each failure
 * point reports its own negative code: -1 unavailable or sign-in failed, -2 anti-addiction exit,
 * -3 init failure, -4 client connect failure, -5 auth parse failure, -6 player fetch failure.
 */
package sdk.account.login.impl.channel;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.game.HuaweiGame;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.utils.ResourceLoaderUtil;

public class HuaweiLogin {
    /**
     * Set in the constructor only if the HuaweiIdAuthService class can be loaded. When it is
     * false, login reports -1 and stops.
     */
    public boolean available;
    public String logTag = "HuaweiLogin";
    /**
     * Shared by the asynchronous callbacks. showFloatWindow, handleAuthResult and the connection
     * callbacks use this stored activity, so login must set it first.
     */
    public Activity activity;
    public LoginListener listener;

    public static class InstanceHolder {
        public static final HuaweiLogin INSTANCE = new HuaweiLogin();
    }

    public HuaweiLogin() {
        try {
            Class<?> sdkClass = Class.forName("com.huawei.hms.support.hwid.service.HuaweiIdAuthService");
            available = sdkClass != null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static HuaweiLogin getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Builds a game-API client and connects it. A connection shows the float window. A suspension
     * calls this method again, which builds and connects a fresh client. A connection failure
     * reports -4.
     */
    private void connectClient() {
        HuaweiApiClient client = new HuaweiApiClient.Builder(activity)
                .addApi(HuaweiGame.GAME_API)
                .addConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected() {
                        Log.e("NovaSDK", "HuaWei api client connect success.");
                        showFloatWindow();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        Log.e("NovaSDK", "HuaWei api client connect suspended." + i);
                        connectClient();
                    }
                })
                .addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        listener.onError(-4, "HuaWei api client connect failed");
                        Log.e("NovaSDK", "HuaWei api client connect failed." + connectionResult.getErrorMessage());
                    }
                })
                .build();
        client.connect(activity);
    }

    private void showFloatWindow() {
        Games.getBuoyClient(activity).showFloatWindow();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the 8888 code used by signInSilently's fallback is handled. Every other request
        // code is ignored.
        if (requestCode == 8888) {
            Task<AuthAccount> task = AccountAuthManager.parseAuthResultFromIntent(data);
            if (task.isSuccessful()) {
                AuthAccount authAccount = task.getResult();
                // The intent is parsed again in handleAuthResult, which goes on to fetch the
                // player. authAccount is not used further.
                handleAuthResult(data);
                Log.i(logTag, "serverAuthCode received");
            } else {
                // A failed parse reports -1 and logs the ApiException status code.
                listener.onError(-1, "google login unRegist");
                Log.e(logTag, "sign in failed:" + ((ApiException) task.getException()).getStatusCode());
            }
        }
    }

    public int getRequestCode() {
        return 8888;
    }

    // 初始化sdk，登录
    public void login(final Activity activity, final LoginListener listener) {
        if (!available) {
            listener.onError(-1, "huawei login unRegist");
            return;
        }
        this.activity = activity;
        this.listener = listener;
        // These are set before appsClient.init so that the HMS calls that follow have the
        // application and context available.
        HuaweiMobileServicesUtil.setApplication(activity.getApplication());
        JosAppsClient appsClient =
                JosApps.getJosAppsClient(activity);
        ResourceLoaderUtil.setmContext(activity);
        AppParams appParams
                = new AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                Log.e("NovaSDK", "HuaWei api client onFailure: AntiAddictionCallback exit");
                listener.onError(-2, "huawei login Exit");
                return;
            }
        });
        // Init failure reports -3. Only a successful init goes on to sign in, and it passes the
        // stored activity, which is the same activity login received.
        Task<Void> voidTask = appsClient.init(appParams);
        voidTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("NovaSDK", "HuaWei api client onFailure: " + e.getMessage());
                listener.onError(-3, "huawei login Failed");
                return;
            }
        })
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.e("NovaSDK", "HuaWei api client init success.");
                        showFloatWindow();
                        signInSilently(HuaweiLogin.this.activity);
                    }
                });
    }

    /**
     * The union id goes out as the uid and the player id as the token. The open id is only logged.
     * A failed fetch reports -6.
     */
    private void fetchPlayerInfo(final Activity activity) {
        Task task = Games.getPlayersClient(activity).getGamePlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                Log.i(logTag, "player access token received");
                Log.i(logTag, "Union id = " + player.getUnionId());
                Log.i(logTag, "Open id = " + player.getOpenId());
                listener.onSuccess(activity, player.getUnionId(), player.getPlayerId());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                listener.onError(-6, "HuaWei api getPlayerInfo failed");
                if (e instanceof ApiException) {
                    Log.e(logTag, "getPlayerInfo failed, status: " + ((ApiException) e).getStatusCode() + e.getMessage());
                }

            }
        });
    }

    /**
     * Tries a sign-in without UI using the default game auth params. If that fails, it starts the
     * interactive sign-in intent from the same AccountAuthService with code 8888. The result then
     * arrives in onActivityResult.
     */
    public void signInSilently(final Activity activity) {
        AccountAuthParams authParams = new AccountAuthParamsHelper(
                AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
                .createParams();
        AccountAuthService authService = AccountAuthManager
                .getService(activity, authParams);
        Task<AuthAccount> authAccountTask = authService.silentSignIn();
        authAccountTask.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                fetchPlayerInfo(activity);
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e("NovaSDK", "HuaWei api signIn onFailure " + e.getMessage());
                        activity.startActivityForResult(authService.getSignInIntent(), 8888);
                    }
                });
    }

    private void handleAuthResult(Intent data) {
        // The intent is parsed here with HuaweiIdAuthManager, while onActivityResult parses it
        // with AccountAuthManager. Either parse failing ends the login with an error instead of a
        // player fetch.
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId playerAuthHuaweiInfo) {
                Log.i(logTag, "sdk user sign in success." + playerAuthHuaweiInfo.toString());
                // The player is fetched with the activity stored by login, not one passed in.
                fetchPlayerInfo(activity);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                listener.onError(-5, "HuaWei api parseAuthResultFromIntent");
                Log.e(logTag, "parseAuthResultFromIntent failed");
                e.printStackTrace();
            }
        });
    }
}
