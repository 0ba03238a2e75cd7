package com.torrevan.example;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import edf.server.EdfStubServer;
import edf.server.LogArea;
import sdk.login.core.init.manager.SdkInitManager;

/**
 * The start: the stand-in server runs in this process and edf.host points the SDK at it, then
 * Android (Robolectric) starts the app (EdfApplication, from the manifest) and the example game's
 * activity, and waits until the game has its answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun {

    private static EdfStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = EdfStubServer.start(0);
        System.setProperty("edf.host", server.url());
        System.out.println("stand-in server at " + server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        // a device's network has a name (the analytics header reads it); Robolectric's has none
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)
                .getActiveNetworkInfo()).setExtraInfo("edf-wifi");
        ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        for (int i = 0; i < 2000 && !game.done; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("SDK after init: login methods " + Arrays.toString(SdkInitManager.availableLoginTypes)
                + ", device id " + SdkInitManager.getInstance().getContext()
                .getSharedPreferences(SdkInitManager.DEVICE_ID_FILE, 0).getString(SdkInitManager.DEVICE_ID_KEY, null));
        // the SDK's analytics uploads go on after the game's answers: let them end before Android stops
        LogArea log = server.area(LogArea.class);
        for (int seen = -1; seen != log.uploads.size(); ) {
            seen = log.uploads.size();
            Thread.sleep(500);
        }
        if (!game.done) {
            throw new AssertionError("the game got no answer");
        }
    }
}
