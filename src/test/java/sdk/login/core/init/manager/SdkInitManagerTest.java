package sdk.login.core.init.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.torrevan.baselib.utils.SharedPreferencesUtils;
import com.torrevan.baselib.view.captcha.CaptchaLimitingManager;
import com.torrevan.baselib.view.captcha.util.ConstantUtils;
import com.torrevan.baselib.view.captcha.view.LimitingTipsActivity;
import com.torrevan.plugin.zenvario.util.ParseTextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import edf.server.AccountArea;
import edf.server.AntiAddictionArea;
import edf.server.EdfStubServer;
import edf.server.StandInServer;
import sdk.login.core.config.LoginConfig;
import sdk.platform.core.module.device.DeviceIdStore;

/** The game's init call (SdkApiManager.initSdk) against the stand-in account server. */
@RunWith(RobolectricTestRunner.class)
public class SdkInitManagerTest {

    @Rule
    public final StandInServer standIn = new StandInServer();
    private EdfStubServer server;
    private AccountArea account;
    private Activity activity;
    /**
     * Holds whatever initSdk delivered; the tests compare the first entry with a success or
     * failure string.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = standIn.server;
        account = server.area(AccountArea.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }


    @After
    public void tearDown() {
        // LoginConfig.oneKeyEnabled is static and one test turns it on, so it is switched back off
        // after every test.
        LoginConfig.oneKeyEnabled = false;
    }

    private void init() throws InterruptedException {
        // initSdk hands back the answers the game received, and exactly one is required per init.
        results.addAll(StandInServer.initSdk(activity));
        assertEquals(1, results.size());
    }

    @Test
    public void initAppliesTheServersConfigAndAnswersSuccess() throws Exception {
        // The pipe-separated list becomes the array {"CUSTOMER", "VISITOR"} in
        // SdkInitManager.availableLoginTypes, in the same order.
        account.loginMethods = "CUSTOMER|VISITOR";
        account.openDebugPanel = true;
        // The captcha app id is passed through unchanged to CaptchaLimitingManager.
        account.captchaAppId = "2090000042";
        init();

        assertEquals("SDK INIT SUCCESS", results.get(0));
        assertTrue(SdkInitManager.initSuccess);
        // the login screen's buttons
        assertArrayEquals(new String[]{"CUSTOMER", "VISITOR"}, SdkInitManager.availableLoginTypes);
        assertTrue(LoginConfig.showLogo);
        assertTrue(ConstantUtils.isDebugPanel);
        assertEquals("2090000042", CaptchaLimitingManager.getInstance().getCaptchaAppId());
        // the tips texts of the server's version were fetched
        assertEquals(server.area(AntiAddictionArea.class).tipsVersion(), ParseTextUtils.getRealnametext(activity, "version"));
        // the server's device id is kept; the server made it from the MSA ids the app start stored
        String deviceId = SharedPreferencesUtils.getStringValueFormXML(activity, SdkInitManager.DEVICE_ID_FILE, SdkInitManager.DEVICE_ID_KEY);
        // The server keys the devices it registered by the id it returned, so the id stored in
        // shared preferences finds the request body that carried the oaid and aaid.
        JsonObject sent = account.devices.get(deviceId);
        assertEquals(DeviceIdStore.getInstance().getIds().get(DeviceIdStore.oaidKey), sent.get("oaid").getAsString());
        assertEquals(DeviceIdStore.getInstance().getIds().get(DeviceIdStore.aaidKey), sent.get("aaid").getAsString());
    }

    @Test
    public void serverRefusalReachesTheGameAsFailure() throws Exception {
        // With no projects, the server refuses init, and its code and message are wrapped in the
        // "ServerCode : ... : ServerMsg : ..." text after -1.
        account.projects.clear();
        init();

        assertEquals("-1 ServerCode : 1003 : ServerMsg : project 1 is not served", results.get(0));
        assertFalse(SdkInitManager.initSuccess);
    }

    @Test
    public void unreachableServerReportsFailureAndShowsTheTipsScreen() throws Exception {
        // Points the SDK at a loopback port where no answer is expected.
        System.setProperty("edf.host", "http://127.0.0.1:9");
        init();

        assertEquals("-1 SDK INIT FAILURE", results.get(0));
        // Along with the failure answer, init started LimitingTipsActivity from the game's
        // activity.
        assertEquals(LimitingTipsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedTipsFetchReportsFailure() throws Exception {
        // Only the tips call fails with HTTP 500, and that alone turns the init answer into a
        // failure.
        server.route("/login/user/getTips", call -> EdfStubServer.Reply.error(500, "tips unavailable"));
        init();

        assertEquals("-1 SDK INIT FAILURE", results.get(0));
        assertFalse(SdkInitManager.initSuccess);
    }

    @Test
    public void oneKeyAsMainMethodEnablesOneKeyLogin() throws Exception {
        // "ONE_KEY" as the main login method is what turns on LoginConfig.oneKeyEnabled.
        account.mainLoginMethod = "ONE_KEY";
        init();

        assertEquals("SDK INIT SUCCESS", results.get(0));
        assertTrue(LoginConfig.oneKeyEnabled);
    }

    @Test
    public void emptyTipsVersionReportsFailure() throws Exception {
        // A tips response with an empty version counts as a failure just like a failed tips call.
        server.area(AntiAddictionArea.class).tipsVersion = "";
        init();

        assertEquals("-1 SDK INIT FAILURE", results.get(0));
        assertFalse(SdkInitManager.initSuccess);
    }
}
