/*
 * Drives a password login through the login screen against the rule's server and checks what the
 * game's callback hears when the server's switches add steps after the login: a privacy dialog, a
 * forced phone binding and anti-addiction checks. login inits the SDK, opens the screen that
 * LoginManager starts and submits player01. Each test then waits for a dialog, a started activity
 * or a fragment and acts on it, and heard must stay empty until the chain ends. setUp resets the
 * static session, click time and report timer. tearDown clears the LoginConfig switches that the
 * server's answers set.
 */
package gamesdk.channel.core.api.login;

import static edf.server.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.logic.login.bean.response.LoginResult;
import com.torrevan.logic.login.ui.activity.LoginContainerActivity;
import com.torrevan.logic.manager.IGameCallBack;
import com.torrevan.logic.manager.SdkApiManager;
import com.torrevan.plugin.zenvario.view.ChildLimit;
import com.tormerel.jtlyanalytics.plugin.point.utils.PointReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import edf.server.AccountArea;
import edf.server.AntiAddictionArea;
import edf.server.StandInServer;
import gamesdk.login.core.api.LoginUiHelper;
import sdk.core.base.ui.widget.dialog.ExitDialog;
import sdk.core.base.ui.widget.dialog.PrivacyDialog;
import sdk.login.core.config.LoginConfig;
import sdk.login.core.data.UserSession;
import zenvario.limit.AddictionTimer;

/** The chain after a login (privacy, phone binding, anti-addiction) and logout, as a game meets them. */
@RunWith(RobolectricTestRunner.class)
public class LoginResultHandlerTest {

    /**
     * A year in milliseconds, leap days ignored; birth dates are set as now minus whole years.
     * Example: 30 * YEAR is 946,080,000,000 ms.
     */
    private static final long YEAR = 365L * 24 * 3600 * 1000;
    @Rule
    public final StandInServer standIn = new StandInServer();
    private AccountArea accounts;
    private AntiAddictionArea anti;
    private Activity game;
    /**
     * player01's id on the server, as the success answer reports it.
     */
    private long userId;
    private final List<String> heard = new ArrayList<>();
    private final IGameCallBack<LoginResult> callback = new IGameCallBack<LoginResult>() {
        @Override
        public void onSuccess(LoginResult result) {
            heard.add("success " + result.userId);
        }

        @Override
        public void onFailure(int code, String msg) {
            heard.add(code + " " + msg);
        }
    };

    @Before
    public void setUp() {
        accounts = standIn.server.area(AccountArea.class);
        anti = standIn.server.area(AntiAddictionArea.class);
        // The main login method reported by the server. login fills the password page.
        accounts.mainLoginMethod = "CUSTOMER";
        // The account is added after the areas are fetched, so every test logs in as the same
        // account.
        userId = accounts.addAccount("player01", "secret123");
        // a new process: logged out, auto login on, no report timer of an earlier test running
        PointReq.mContext = RuntimeEnvironment.getApplication();
        UserSession.resetState();
        UserSession.autoLogin = true;
        AddictionTimer.stopLimit();
        LoginUiHelper.lastClickTime = 0;
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric's active network has no extra info, and analytics read it.
        shadowOf(game.getSystemService(ConnectivityManager.class).getActiveNetworkInfo()).setExtraInfo("edf-wifi");
    }

    @After
    public void tearDown() {
        // the server's switches leave with this test, not into the next class's SDK config
        LoginConfig.forceAgreementAlert = false;
        LoginConfig.showBindMobile = false;
    }

    private int id(String name) {
        // Resource ids are resolved by name at run time through the game activity.
        return GetResUtils.getId(game, name);
    }

    /** Inits the SDK, then logs player01 in through the login screen's password page (LoginManager.login). */
    private void login() throws Exception {
        StandInServer.initSdk(game);
        LoginManager.getInstance().login(game, callback);
        Activity page = Robolectric.buildActivity(LoginContainerActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        // Ticks the privacy box before the account is submitted.
        page.findViewById(id("edf_login_tail_privacy_check")).performClick();
        ((EditText) page.findViewById(id("account_psd_input"))).setText("player01");
        ((EditText) page.findViewById(id("account_input_psd"))).setText("secret123");
        // The answer is not awaited here; each test waits for the step it expects next.
        page.findViewById(id("account_psd_login")).performClick();
    }

    private void agreeToPrivacy() throws Exception {
        // The privacy dialog must appear before any answer reaches the game.
        await(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        assertTrue(heard.isEmpty());
        ShadowDialog.getLatestDialog().findViewById(id("edf_privacy_agree_btn")).performClick();
    }

    @Test
    public void firstLoginHearsSuccessOnlyAfterAgreeingToPrivacy() throws Exception {
        accounts.forceAgreementAlert = true;
        login();
        agreeToPrivacy();

        await(() -> !heard.isEmpty());
        // Exactly one success, for player01's id, and only after agreeing.
        assertEquals(List.of("success " + userId), heard);
    }

    @Test
    public void refusingPrivacyShowsTheRefusalDialogAndNoSuccess() throws Exception {
        accounts.forceAgreementAlert = true;
        login();
        await(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);

        // Refusing must replace the privacy dialog with the exit dialog, and no answer may reach
        // the game.
        ShadowDialog.getLatestDialog().findViewById(id("edf_privacy_refuse_btn")).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertTrue(heard.isEmpty());
    }

    @Test
    public void aUserWhoAgreedIsNotAskedAtTheNextLogin() throws Exception {
        accounts.forceAgreementAlert = true;
        login();
        agreeToPrivacy();
        await(() -> !heard.isEmpty());

        // the stored account signs in again with its token (the auto-login dialog)
        LoginManager.getInstance().login(game, callback);
        // Idles three seconds of looper time so the delayed token sign-in can run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        await(() -> heard.size() == 2);
        assertEquals("success " + userId, heard.get(1));
        // Across both logins, only one privacy dialog was ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PrivacyDialog).count());
    }

    @Test
    public void loginWithoutMobileBindsThePhoneBeforeSuccess() throws Exception {
        accounts.showBindMobile = true;
        login();
        // The bind page is started instead of an answer being sent. peek checks for it without
        // taking it, so the next line can still take it.
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        Activity bind = Robolectric.buildActivity(LoginContainerActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(id("other_number_input"))).setText("13900139000");
        bind.findViewById(id("edf_login_tail_privacy_check")).performClick();
        // a second tap within a second of the login tap is dropped
        Thread.sleep(1100);
        bind.findViewById(id("other_number_next_step")).performClick();
        // The code field shows only after the server sent the SMS, and still nothing has reached
        // the game.
        await(() -> bind.findViewById(id("verification_code_pass_view")) != null);
        assertTrue(heard.isEmpty());

        ((EditText) bind.findViewById(id("verification_code_pass_view"))).setText(accounts.smsCodes.get("13900139000"));

        // Entering the code finishes the bind, and the login's one success follows.
        await(() -> !heard.isEmpty());
        assertEquals(List.of("success " + userId), heard);
    }

    @Test
    public void adultsLoginStartsTheReportTimerAndLogoutStopsIt() throws Exception {
        // A birth date 30 years back makes player01 a verified adult on the server.
        anti.verify(userId, System.currentTimeMillis() - 30 * YEAR);
        login();
        await(() -> !heard.isEmpty());
        // verified: no real-name notice, as an unverified user gets
        assertNull(game.getFragmentManager().findFragmentByTag("notice"));

        // Sixty seconds of looper time let the report timer run until the server holds an online
        // record for the user.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        await(() -> anti.online.containsKey(String.valueOf(userId)));
        SdkApiManager.getInstance().doLogout(game);
        // After logout, 180 more seconds of looper time pass. The short sleep gives a request that
        // has already started time to reach the server.
        ShadowLooper.idleMainLooper(180, TimeUnit.SECONDS);
        Thread.sleep(200);

        // The record's third value must still be 60, the value reached in the first minute.
        assertEquals(60, anti.online.get(String.valueOf(userId))[2]);
    }

    @Test
    public void minorInCurfewHearsTheAntiAddictionFailure() throws Exception {
        // The curfew spans hours 0 to 23. A birth date ten years back makes the user a minor.
        anti.minorCurfew = "0-23";
        anti.verify(userId, System.currentTimeMillis() - 10 * YEAR);
        login();
        // The block appears as a fragment tagged child on the game activity.
        await(() -> game.getFragmentManager().findFragmentByTag("child") != null);
        ChildLimit limit = (ChildLimit) game.getFragmentManager().findFragmentByTag("child");

        // Switching account from the block must end the login: exactly one failure with code 201,
        // and no signed-in session.
        limit.switchAccountButton.performClick();

        assertEquals(1, heard.size());
        assertTrue(heard.get(0), heard.get(0).startsWith("201 "));
        assertFalse(UserSession.loggedIn);
    }
}
