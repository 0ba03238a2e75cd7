/*
 * Tests calls a game makes on SdkApiManager and EdfSDKManager, each against the rule's server.
 * init requires the first answer of initSdk to be the success string. Tests then set the session
 * directly or log in as a visitor before the call under test. StandInServer.into gathers answers,
 * storing results as they are and failures as "code msg". event reads reported analytics back from
 * the server's LogArea. tearDown resets the static session and the login callback so no test sees
 * another's user.
 */
package com.torrevan.logic.manager;

import static edf.server.StandInServer.await;
import static edf.server.StandInServer.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.tormerel.jtlyanalytics.plugin.point.entity.UserExtraData;
import com.tormerel.jtlyanalytics.plugin.point.utils.PointReq;
import com.torrevan.logic.login.bean.response.LoginResult;
import com.torrevan.logic.login.ui.activity.WebManagerCenterActivity;
import com.torrevan.logic.manager.impl.EdfSDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import edf.server.AntiAddictionArea;
import edf.server.EdfStubServer;
import edf.server.StandInServer;
import edf.server.LogArea;
import gamesdk.channel.core.api.login.LoginManager;
import sdk.login.core.data.UserSession;

@RunWith(RobolectricTestRunner.class)
public class SdkApiManagerTest {

    @Rule
    public final StandInServer standIn = new StandInServer();
    /**
     * The rule's server, used here for its areas and its URL.
     */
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
        // LoginManager keeps the login callback, so clearing it stops a test's callback from
        // hearing a later test's logins.
        LoginManager.getInstance().setLoginCallback(null);
    }

    private static void init(Activity activity) throws InterruptedException {
        // A failed init would answer "code msg" instead of the success string, and the test fails
        // here.
        assertEquals("SDK INIT SUCCESS", StandInServer.initSdk(activity).get(0));
    }

    @Test
    public void submitExtraDataReportsTheRoleEventOfTheSignedInUser() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a device's network has a name (the analytics header reads it); Robolectric's has none
        shadowOf(activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo()).setExtraInfo("edf-wifi");
        init(activity);
        // as a login leaves the session
        UserSession.userId = 10000042L;
        // The entering-game action with role r1 is what submitExtraData should report.
        UserExtraData role = new UserExtraData();
        role.setAction(UserExtraData.TYPE_ENTER_GAME);
        role.setRoleId("r1");

        SdkApiManager.getInstance().submitExtraData(role);

        LogArea log = server.area(LogArea.class);
        // the role event and its click go out on their own threads: both before the server stops
        await(() -> event(log, UserExtraData.TYPE_USER_CLICK) != null && event(log, UserExtraData.TYPE_ENTER_GAME) != null);
        // userId goes out as a string taken from the session set above; roleId comes from the role
        // data.
        JsonObject sent = event(log, UserExtraData.TYPE_ENTER_GAME);
        assertEquals("10000042", sent.get("userId").getAsString());
        assertEquals("r1", sent.get("roleId").getAsString());
    }

    /**
     * Returns the data of the first logged event with this action, or null while none has arrived.
     * A later event with the same action is never returned.
     */
    private static JsonObject event(LogArea log, String action) {
        for (JsonObject event : log.events()) {
            JsonObject data = event.getAsJsonObject("data");
            if (action.equals(data.get("action").getAsString())) {
                return data;
            }
        }
        return null;
    }

    @Test
    public void userCenterOpensTheUrlOfTheInitAnswer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        init(activity);
        // the page opens for a signed-in user only
        List<Object> login = new ArrayList<>();
        // The visitor login's answer is polled for. Its LoginResult type shows a success, where a
        // failure would be a "code msg" string.
        SdkApiManager.getInstance().doLogin(activity, "VISITOR", into(login));
        await(() -> !login.isEmpty());
        assertTrue(login.get(0) instanceof LoginResult);
        // The login may start activities of its own. Clearing them makes the next started activity
        // the user centre's.
        shadowOf(activity).clearNextStartedActivities();

        SdkApiManager.getInstance().showGameUserCenter(activity);

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebManagerCenterActivity.class.getName(), page.getComponent().getClassName());
        // The URL is the server's URL plus /usercenter/index.html, so it follows the port the
        // rule's server started on.
        assertEquals(server.url() + "/usercenter/index.html", page.getStringExtra("loadUrl"));
    }

    @Test
    public void realNameSwitchAnswersTheRealNameConfigOfInit() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AntiAddictionArea anti = server.area(AntiAddictionArea.class);
        List<Object> answers = new ArrayList<>();
        // Each init is preceded by its own server setting, and each query comes after one init.
        anti.openLoginRealName = false;
        init(activity);
        SdkApiManager.getInstance().queryRealNameSwitch(activity, into(answers));
        anti.openLoginRealName = true;
        init(activity);
        SdkApiManager.getInstance().queryRealNameSwitch(activity, into(answers));

        // The answers come in order, false then true, so the switch follows the latest init rather
        // than the first.
        assertEquals(Arrays.asList(false, true), answers);
    }

    @Test
    public void autoLoginOnADeviceWithNoAccountAnswersFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> answers = new ArrayList<>();

        // No init has run, and no account is saved on this device.
        EdfSDKManager.getInstance().autoLogin(activity, into(answers));

        // The answer is checked without awaiting, so the failure must arrive at once, as code -1
        // with its message.
        assertEquals(Arrays.asList("-1 Last Login Account is null"), answers);
    }
}
