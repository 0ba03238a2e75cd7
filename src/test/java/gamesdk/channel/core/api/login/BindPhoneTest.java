/*
 * Tests phone binding after a visitor login against the rule's server, whose AccountArea has
 * showBindMobile on and keeps each SMS code it sends in smsCodes. setUp inits the SDK, logs in as
 * a visitor, waits for the session token and drains the activities that login started. bindOnPage
 * fills the opened bind page through the privacy box, the number, next and the code field. The
 * result reaches either the game's bindCallback, logged in heard, or the user-centre page's
 * DSBridge callback. tearDown resets the static LoginConfig switch and LoginManager's state
 * callback.
 */
package gamesdk.channel.core.api.login;

import static edf.server.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.logic.login.bean.response.BindPhoneResult;
import com.torrevan.logic.login.bean.response.LoginResult;
import com.torrevan.logic.login.ui.activity.LoginContainerActivity;
import com.torrevan.logic.login.ui.activity.WebManagerCenterActivity;
import com.torrevan.logic.manager.IGameCallBack;
import com.torrevan.logic.manager.SdkApiManager;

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
import edf.server.StandInServer;
import gamesdk.login.core.api.LoginUiHelper;
import sdk.login.core.config.LoginConfig;
import sdk.login.core.data.UserSession;

/** The game's bindPhone after a guest login, and a bind the user-centre page starts. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @Rule
    public final StandInServer standIn = new StandInServer();
    /**
     * The server's account area; smsCodes maps each phone number to the code sent to it.
     */
    private AccountArea accounts;
    private Activity game;
    /**
     * Answers of bindCallback, as "bound <number>" or "<code> <msg>".
     */
    private final List<String> heard = new ArrayList<>();

    private final IGameCallBack<BindPhoneResult> bindCallback = new IGameCallBack<BindPhoneResult>() {
        @Override
        public void onSuccess(BindPhoneResult result) {
            heard.add("bound " + result.bindPhoneNumber);
        }

        @Override
        public void onFailure(int code, String msg) {
            heard.add(code + " " + msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        accounts = standIn.server.area(AccountArea.class);
        // Turned on before setUp's init and login reach the server.
        accounts.showBindMobile = true;
        // a second has passed since an earlier test's tap
        LoginUiHelper.lastClickTime = 0;
        // The session is static. Resetting it makes the token await below wait for this login's
        // token, not a leftover one.
        UserSession.resetState();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        StandInServer.initSdk(game);
        // The login's answer is ignored; the token appearing in the session marks that the login
        // finished.
        SdkApiManager.getInstance().doLogin(game, "VISITOR", new IGameCallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        await(() -> UserSession.userToken != null);
        // pages the login itself may open are not this test's
        while (shadowOf(game).getNextStartedActivity() != null) { }
    }

    @After
    public void tearDown() throws Exception {
        // later classes log in without init: no forced binding left waiting from this one
        LoginConfig.showBindMobile = false;
        // The state callback lives in the LoginManager singleton and would otherwise carry into
        // the next test.
        LoginManager.getInstance().clearStateCallback();
    }

    /** A screen of the game that keeps what it starts. */
    public static class GameScreen extends Activity {
        /**
         * Every intent this screen starts, in order. Each is recorded before the normal start
         * runs.
         */
        final List<Intent> started = new ArrayList<>();

        @Override
        public void startActivity(Intent intent) {
            started.add(intent);
            super.startActivity(intent);
        }
    }

    /** The bind page opened, as the user fills it: agrees, the phone, next, a code. */
    private void bindOnPage(Intent opened, String phone, boolean rightCode) throws Exception {
        // Fails unless the bind opened the login screen's activity.
        assertEquals(LoginContainerActivity.class.getName(), opened.getComponent().getClassName());
        LoginContainerActivity page = Robolectric.buildActivity(LoginContainerActivity.class, opened).setup().get();
        page.privacyCheckBox.setChecked(true);
        ((EditText) page.findViewById(GetResUtils.getId(page, "other_number_input"))).setText(phone);
        page.findViewById(GetResUtils.getId(page, "other_number_next_step")).performClick();
        // The code field exists only after the server answered next, so it is polled for.
        await(() -> page.findViewById(GetResUtils.getId(page, "verification_code_pass_view")) != null);
        // A wrong code is six digits other than the real one: 000000, or 111111 when the real code
        // is 000000. Example: real 482913 gives 000000; real 000000 gives 111111.
        String code = accounts.smsCodes.get(phone);
        ((EditText) page.findViewById(GetResUtils.getId(page, "verification_code_pass_view")))
                .setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
    }

    @Test
    public void wrongCodeReachesTheBindCallbackWithTheServersMessage() throws Exception {
        // bindPhone starts the bind page from the game activity, so its intent is read from that
        // activity's shadow.
        SdkApiManager.getInstance().bindPhone(game, bindCallback);
        bindOnPage(shadowOf(game).getNextStartedActivity(), "13800138001", false);
        await(() -> !heard.isEmpty());

        // Exactly one answer: code 1004 with the server's message for the wrong code.
        assertEquals("[1004 验证码错误]", heard.toString());
    }

    @Test
    public void rightCodeAfterAGuestLoginReachesTheBindCallbackAsBound() throws Exception {
        // the game binds from another of its screens than the one it logged in from
        GameScreen settings = Robolectric.buildActivity(GameScreen.class).setup().get();
        // The bind page starts from settings, so its intent is in settings.started and not on the
        // game activity.
        SdkApiManager.getInstance().bindPhone(settings, bindCallback);
        bindOnPage(settings.started.get(0), "13800138002", true);
        await(() -> !heard.isEmpty());

        // The bound number is the one typed on the page.
        assertEquals("[bound 13800138002]", heard.toString());
    }

    @Test
    public void bindFromTheUserCentrePageTellsThePage() throws Exception {
        // The user centre opens for the visitor session from setUp.
        SdkApiManager.getInstance().showGameUserCenter(game);
        WebManagerCenterActivity centre = Robolectric.buildActivity(WebManagerCenterActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        // An asynchronous DSBridge call. The inner data asks for bindPhone with platform 3, and
        // _dscbstub names cb as the JavaScript function that receives the answer.
        centre.webView.call("webCallNativeAsyn",
                "{\"data\":\"{\\\"method\\\":\\\"bindPhone\\\",\\\"platform\\\":\\\"3\\\"}\",\"_dscbstub\":\"cb\"}");
        // This bind page starts from the centre activity, not from the game.
        bindOnPage(shadowOf(centre).getNextStartedActivity(), "13800138003", true);
        await(() -> shadowOf(centre.webView).getLastEvaluatedJavascript() != null);

        // The page is answered by evaluating cb with a JSON string holding method bindPhone,
        // platform 1 and content status 1.
        assertEquals("cb(\"{\\\"method\\\":\\\"bindPhone\\\",\\\"platform\\\":\\\"1\\\",\\\"content\\\":{\\\"status\\\":\\\"1\\\"}}\");",
                shadowOf(centre.webView).getLastEvaluatedJavascript());
    }
}
