/*
 * Exercises the Point analytics entry points end to end against a local EdfStubServer whose
 * LogArea records each upload. Setup first drains the analytics worker and empties the on-disk
 * queue. It then points the edf.host property at the server and inits Point with TestProxy as the
 * host's data provider, waiting until a device id is stored. Events go out asynchronously, so
 * tests poll with await until the uploads arrive, and they read the event lists that the Firebase,
 * HMS and AppsFlyer instances keep. tearDown restores the host property, the MSA device ids and
 * the DebugHelper instance that tests change.
 */
package com.tormerel.jtlyanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.huawei.hms.analytics.HiAnalytics;
import com.tormerel.jtlyanalytics.plugin.point.CmgeAnalytics;
import com.tormerel.jtlyanalytics.plugin.point.PointDataProxy;
import com.tormerel.jtlyanalytics.plugin.point.SDKInfoCache;
import com.tormerel.jtlyanalytics.plugin.point.entity.ActionData;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;
import com.tormerel.jtlyanalytics.plugin.point.entity.UserExtraData;
import com.tormerel.jtlyanalytics.plugin.point.utils.PointDBHelper;
import com.tormerel.jtlyanalytics.plugin.point.utils.PointReq;
import com.tormerel.jtlyanalytics.utils.DebugHelper;
import com.tormerel.jtlyanalytics.utils.Logger;
import com.torrevan.baselib.utils.PointExtra;

import edf.server.EdfStubServer;
import edf.server.LogArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PointTest {

    private Application app;
    private EdfStubServer server;
    private String previousHost;
    /**
     * Snapshot of the MSA device ids taken at construction. tearDown puts it back because a test
     * overwrites the ids through initDeviceIdentity.
     */
    private final HashMap<String, String> msaIds = new HashMap<>(SDKInfoCache.getInstance().getMSADeviceId());
    /**
     * The static DebugHelper instance, saved so the logger test can clear it and tearDown can
     * restore it.
     */
    private final Object debugHelper = ReflectionHelpers.getStaticField(DebugHelper.class, "helper");

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // events that earlier tests left on the analytics worker finish first; then the queue starts empty
        CountDownLatch drained = new CountDownLatch(1);
        CmgeAnalytics.getInstance().doCLICK(app, new ClickData("EV-drain", "0"), drained::countDown);
        assertTrue(drained.await(90, TimeUnit.SECONDS));
        // Removes events still queued on disk so each test counts only its own uploads.
        PointDBHelper.getDatabaseInstance(app).deleteAll();
        server = EdfStubServer.start(0);
        // The previous host is kept so tearDown can put it back after this test's server is gone.
        previousHost = System.getProperty("edf.host");
        System.setProperty("edf.host", server.url());
        // a new process: PointReq takes this test's application
        PointReq.mContext = null;
        // as EdfApplication.initAnalytics does
        HashMap<String, String> params = new HashMap<>();
        params.put(Point.TYPE_FOR_SDK, Point.TYPE_OVERSEA);
        Point.setParams(params);
        Point.init(app, "1.4.5", "202201181123", new TestProxy());
        // Tests compare upload headers with the stored device id, so setup waits until Point.init
        // has written it.
        await(() -> deviceId() != null);
        // Cleared after init so each test sees only the tracker events it sends itself.
        FirebaseAnalytics.getInstance(app).events.clear();
        HiAnalytics.getInstance(app).events.clear();
        AppsFlyerLib.getInstance().events.clear();
    }

    @After
    public void tearDown() {
        server.stop();
        System.setProperty("edf.host", previousHost);
        SDKInfoCache.getInstance().getMSADeviceId().clear();
        SDKInfoCache.getInstance().getMSADeviceId().putAll(msaIds);
        ReflectionHelpers.setStaticField(DebugHelper.class, "helper", debugHelper);
    }

    @Test
    public void eventsAndRoleEventReachTheLogServerWithTheDeviceHeader() {
        // the MSA ids, with no first UUID from the host (TestProxy)
        SDKInfoCache.getInstance().initDeviceIdentity("aaid-1", "oaid-1", "vaid-1");
        Point.doPoint(app, new ActionData("EV-Login", "1001"));
        Point.doCLICK(app, new ClickData("EV-CK-LGAE-02", "1001"));
        // An enter-game role event is expected to upload with the action EV-RoleLogin.
        UserExtraData role = new UserExtraData();
        role.setAction(UserExtraData.TYPE_ENTER_GAME);
        role.setUserId("1001");
        role.setRoleId("r1");
        Point.doPointRole(app, role);

        LogArea log = server.area(LogArea.class);
        // Three sends give three uploads, and the click uploads with the action EV-CLICK rather
        // than its own event id.
        await(() -> log.uploads.size() == 3);
        assertEquals(List.of("EV-Login", "EV-CLICK", "EV-RoleLogin"), actions(log));
        for (JsonObject upload : log.uploads) {
            JsonObject header = upload.getAsJsonObject("behaviorPublic");
            // Every upload carries the same header: the stored device id, imei-1 from TestProxy,
            // the OAID set above, and OS for the oversea type set in setup.
            assertEquals(deviceId(), header.get("sbxx").getAsString());
            assertEquals("imei-1", header.getAsJsonObject("androidDeviceId").get("imei").getAsString());
            assertEquals("oaid-1", header.getAsJsonObject("androidDeviceId").get("oaid").getAsString());
            assertEquals("OS", header.get("sdkServerType").getAsString());
        }
    }

    @Test
    public void eventQueuedWhileTheServerIsDownGoesOutWithTheNextUpload() throws Exception {
        // With the server stopped the upload fails, so the event is expected to stay in the
        // on-disk queue as one case.
        server.stop();
        Point.doPoint(app, new ActionData("EV-Activation", "1001"));
        PointDBHelper queue = PointDBHelper.getDatabaseInstance(app);
        await(() -> queue.getAllCaseNum() == 1);

        // The new server has a new url, so edf.host must be set again before the next event.
        server = EdfStubServer.start(0);
        System.setProperty("edf.host", server.url());
        Point.doCLICK(app, new ClickData("EV-CK-LGAE-01", "1001"));
        LogArea log = server.area(LogArea.class);
        // The next event is expected to carry the queued one out first, giving two uploads in
        // order and an empty queue.
        await(() -> log.uploads.size() == 2);
        assertEquals(List.of("EV-Activation", "EV-CLICK"), actions(log));
        assertEquals(0, queue.getAllCaseNum());
    }

    @Test
    public void crashReportGoesOutThroughPointExtra() {
        PointExtra.doCrashReport(app, "2", new IllegalStateException("boom"));
        LogArea log = server.area(LogArea.class);
        await(() -> log.uploads.size() == 1);
        // A crash report is expected to upload as dataType 3, with the exception message inside
        // crashLogInfo.
        JsonObject event = log.events().get(0);
        assertEquals("3", event.get("dataType").getAsString());
        assertTrue(event.getAsJsonObject("data").get("crashLogInfo").getAsString().contains("boom"));
    }

    @Test
    public void trackersGetThePurchaseAndRoleEventsWithTheirFields() {
        // The product id gem.60 and revenue 6.0 of this purchase are expected to reach Firebase,
        // HMS and AppsFlyer, each under its own keys.
        Point.doPoint(app, new ActionData("EV-Zf", "1001", "r1", "Hero", "s1", "S1", "order-9", 6.0,
                "g-9", 0, "USD", "3", "gem.60", "12"));
        UserExtraData role = new UserExtraData();
        // A VIP level-up becomes an achievement event carrying VIP level 4 in each tracker.
        role.setAction(UserExtraData.TYPE_VIP_LEVELUP);
        role.setUserId("1001");
        role.setVip("4");
        Point.doPointRole(app, role);

        List<Map.Entry<String, Bundle>> firebase = FirebaseAnalytics.getInstance(app).events;
        assertEquals("gem.60", find(firebase, "purchase").getString(FirebaseAnalytics.Param.ITEM_ID));
        assertEquals("4", find(firebase, "ga_viplevel_achieved").getString("ga_vip_level"));
        List<Map.Entry<String, Bundle>> hms = HiAnalytics.getInstance(app).events;
        assertEquals("gem.60", find(hms, "hms_pay").getString("$ProductId"));
        assertEquals("4", find(hms, "hms_viplevel_achieved").getString("hms_vip_level"));
        Map.Entry<String, Map<String, Object>> af = AppsFlyerLib.getInstance().events.get(0);
        assertEquals("af_purchase", af.getKey());
        assertEquals("gem.60", af.getValue().get("af_content_id"));
        assertEquals(6.0, af.getValue().get("af_revenue"));
        // Waiting for both uploads keeps them from arriving after this test has ended.
        await(() -> server.area(LogArea.class).uploads.size() == 2);
    }

    @Test
    public void trackerSwitchedOffInTheManifestIsNotTold() {
        Bundle metaData = new Bundle();
        // Turning FIREBASE_ENABLE_CONFIG off in the application meta-data is expected to skip
        // Firebase only, while HMS still gets hms_login.
        metaData.putBoolean("FIREBASE_ENABLE_CONFIG", false);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        Point.doPoint(app, new ActionData("EV-Login", "1001"));

        assertTrue(FirebaseAnalytics.getInstance(app).events.isEmpty());
        assertEquals("hms_login", HiAnalytics.getInstance(app).events.get(0).getKey());
        await(() -> server.area(LogArea.class).uploads.size() == 1);
    }

    @Test
    public void loggerWritesNothingWithoutTheDebugFileOrProvider() {
        // a new process: the switch is decided anew, with no debug file or provider here
        ReflectionHelpers.setStaticField(DebugHelper.class, "helper", null);
        // With no helper, Logger.e is expected to write nothing to the logs that Robolectric
        // captures.
        Logger.e("event sent");
        assertFalse(ShadowLog.getLogs().stream().anyMatch(item -> "event sent".equals(item.msg)));
    }

    /**
     * Reads the device id that Point.init stores, which is null until it has been written.
     */
    private String deviceId() {
        return app.getSharedPreferences(Point.ADID, Context.MODE_PRIVATE).getString(Point.DEVICEID, null);
    }

    /**
     * Collects the action of each uploaded event, in upload order.
     */
    private static List<String> actions(LogArea log) {
        List<String> actions = new ArrayList<>();
        for (JsonObject event : log.events()) {
            actions.add(event.getAsJsonObject("data").get("action").getAsString());
        }
        return actions;
    }

    /**
     * Returns the bundle of the first event with that name. If there is none, it fails with the
     * whole list in the message.
     */
    private static Bundle find(List<Map.Entry<String, Bundle>> events, String name) {
        for (Map.Entry<String, Bundle> event : events) {
            if (event.getKey().equals(name)) {
                return event.getValue();
            }
        }
        throw new AssertionError(name + " not logged in " + events);
    }

    /**
     * Polls every 50 ms for up to 20 seconds, because init and uploads run off the test thread. A
     * timeout or an interrupt fails the test.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The host's data provider, as EdfApplication hands it over. */
    static class TestProxy implements PointDataProxy {
        /**
         * Fixed answers. The null first UUID leaves the device identity to the MSA ids, and imei-1
         * is the value the upload headers are checked against.
         */
        public String getCurrentImei(Context context) { return "imei-1"; }
        public String getFirstUUID(Context context) { return null; }
        public String getIMSI(Context context) { return "imsi-1"; }
        public String getPhoneMod(Context context) { return "Pixel"; }
        public String getWebViewUA(Context context) { return "UA"; }
        public int getUserId(Context context) { return 1001; }
        public String getUserAccount(Context context) { return "player"; }
        public String getNetworkTypeName(Context context) { return "WIFI"; }
    }
}
