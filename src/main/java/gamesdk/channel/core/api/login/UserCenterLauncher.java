/*
 * Opens web pages in WebManagerCenterActivity for the logged-in user, from one shared instance
 * created on first use. Both public methods take a URL from LoginConfig and pass it to
 * openWebPage, which opens the page only when the URL and the session token are both non-empty.
 */
package gamesdk.channel.core.api.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.ToastUtils;
import com.torrevan.logic.login.ui.activity.WebManagerCenterActivity;

import sdk.login.core.config.LoginConfig;
import sdk.login.core.data.UserSession;

public class UserCenterLauncher {
    public volatile static UserCenterLauncher instance = null;
    public Activity activity;

    public static UserCenterLauncher getInstance() {
        if (instance == null) {
            synchronized (UserCenterLauncher.class) {
                if (instance == null) {
                    instance = new UserCenterLauncher();
                }
            }
        }
        return instance;
    }

    public void openUserCenter(Activity activity) {
        openWebPage(activity, LoginConfig.userCenterUrl);
    }

    public void openHomePage(Activity activity) {
        // serviceUrl is the same URL that LoginResultHandler passes to the anti-addiction check.
        openWebPage(activity, LoginConfig.serviceUrl);
    }

    /**
     * Does nothing without an Activity. A null or empty URL or UserSession.userToken shows the
     * login_logout_tips toast instead, so the page opens only once both are set.
     */
    private void openWebPage(Activity activity, String url) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(UserSession.userToken)) {
            ToastUtils.show(activity, activity.getString(GetResUtils.getStringId(activity, "login_logout_tips")));
        } else {
            Intent intent = new Intent(activity, WebManagerCenterActivity.class);
            // The URL is passed to the page under the loadUrl extra.
            intent.putExtra("loadUrl", url);
            activity.startActivity(intent);
        }
    }

}
