package com.torrevan.example;

import android.app.Activity;
import android.os.Bundle;

import com.torrevan.logic.login.bean.response.LoginResult;
import com.torrevan.logic.manager.IGameCallBack;
import com.torrevan.logic.manager.SdkApiManager;

/**
 * A game's start activity, doing the host app's part only: it inits the SDK, then logs in as a
 * guest, and prints each result the SDK hands back.
 */
public class ExampleGameActivity extends Activity {

    /** Set once the game has heard the last answer it waits for. */
    public volatile boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("game -> SdkApiManager.initSdk");
        SdkApiManager.getInstance().initSdk(this, false, new IGameCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println("game <- init onSuccess: " + result);
                login();
            }

            @Override
            public void onFailure(int code, String msg) {
                System.out.println("game <- init onFailure: " + code + " " + msg);
                done = true;
            }
        });
    }

    private void login() {
        System.out.println("game -> SdkApiManager.doLogin(VISITOR)");
        SdkApiManager.getInstance().doLogin(this, "VISITOR", new IGameCallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                System.out.println("game <- login onSuccess: userId " + result.getUserId() + ", sign "
                        + result.getSign() + ", timestamp " + result.getTimestamp() + ", new user "
                        + result.isNewProductUser());
                done = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                System.out.println("game <- login onFailure: " + code + " " + msg);
                done = true;
            }
        });
    }
}
