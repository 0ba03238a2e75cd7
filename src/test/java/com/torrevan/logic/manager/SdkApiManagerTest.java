package com.torrevan.logic.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.tormerel.jtlyanalytics.plugin.point.entity.UserExtraData;
import com.tormerel.jtlyanalytics.plugin.point.utils.PointReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import edf.server.EdfStubServer;
import edf.server.StandInServer;
import edf.server.LogArea;
import sdk.login.core.data.UserSession;

@RunWith(RobolectricTestRunner.class)
public class SdkApiManagerTest {

    @Rule
    public final StandInServer standIn = new StandInServer();
    private EdfStubServer server;

    @Before
    public void setUp() throws Exception {
        server = standIn.server;
        // a new process: PointReq's context is this test's application (the app start's analytics
        // thread may be reading it, so it is never left null)
        PointReq.mContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        UserSession.resetState();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void submitExtraDataReportsTheRoleEventOfTheSignedInUser() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a device's network has a name (the analytics header reads it); Robolectric's has none
        shadowOf(activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo()).setExtraInfo("edf-wifi");
        List<String> init = new ArrayList<>();
        SdkApiManager.getInstance().initSdk(activity, false, new IGameCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                init.add(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                init.add(msg);
            }
        });
        await(() -> !init.isEmpty());
        // as a login leaves the session
        UserSession.userId = 10000042L;
        UserExtraData role = new UserExtraData();
        role.setAction(UserExtraData.TYPE_ENTER_GAME);
        role.setRoleId("r1");

        SdkApiManager.getInstance().submitExtraData(role);

        LogArea log = server.area(LogArea.class);
        // the role event, then its click: both out before the server stops
        await(() -> event(log, UserExtraData.TYPE_USER_CLICK) != null);
        JsonObject sent = event(log, UserExtraData.TYPE_ENTER_GAME);
        assertEquals("10000042", sent.get("userId").getAsString());
        assertEquals("r1", sent.get("roleId").getAsString());
    }

    private static JsonObject event(LogArea log, String action) {
        for (JsonObject event : log.events()) {
            JsonObject data = event.getAsJsonObject("data");
            if (action.equals(data.get("action").getAsString())) {
                return data;
            }
        }
        return null;
    }
}
