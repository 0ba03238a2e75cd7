/*
 * Starts the manifest's EdfApplication under Robolectric and checks what its startup leaves
 * behind: its own default uncaught-exception handler, a data provider for analytics, an mmkv
 * directory and a non-empty OAID. It then checks that SdkInitManager tracks resumed activities,
 * falling back to the game's activity when a login screen was current.
 */
package com.torrevan.logic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tormerel.jtlyanalytics.plugin.point.SDKInfoCache;
import com.torrevan.logic.login.ui.activity.LoginContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import sdk.login.core.init.manager.SdkInitManager;
import sdk.platform.core.module.device.DeviceIdStore;

/** The application of the manifest, as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class EdfApplicationTest {

    @Test
    public void startSetsUpCrashHandlerAnalyticsMmkvDeviceIdsAndTracksResumedActivities() {
        // There is no @Config application here, so Robolectric builds the application class named
        // in the manifest.
        EdfApplication app = (EdfApplication) RuntimeEnvironment.getApplication();

        // Matching by name prefix also covers nested and anonymous classes inside EdfApplication.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith(EdfApplication.class.getName()));
        assertNotNull(SDKInfoCache.getInstance().getPointDataProxy());
        assertTrue(new File(app.getFilesDir(), "mmkv").isDirectory());
        assertFalse(DeviceIdStore.getInstance().getIds().get(DeviceIdStore.oaidKey).isEmpty());

        // the login screen was the current activity; the game's own activity comes back
        SdkInitManager init = SdkInitManager.getInstance();
        Activity game = Robolectric.buildActivity(Activity.class).get();
        init.baseActivity = game;
        init.activity = Robolectric.buildActivity(LoginContainerActivity.class).get();
        // Setting up a plain activity resumes it, after which getActivity is expected to return
        // the saved game activity.
        Robolectric.buildActivity(Activity.class).setup();
        assertSame(game, init.getActivity());
    }
}
