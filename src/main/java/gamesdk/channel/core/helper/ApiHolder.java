package gamesdk.channel.core.helper;

import android.app.Activity;

import gamesdk.channel.core.api.login.LoginManager;

/**
 * Sees every login that reaches the game (LoginResultHandler calls it before the game's callback).
 */
public class ApiHolder {

    /**
     * Keeps the activity of the login in LoginManager, also for a login that did not start there
     * (auto login), so that binding a phone or reopening the login screen later has an activity.
     */
    public static void onLogin(Activity activity) {
        LoginManager.getInstance().activity = activity;
    }
}
