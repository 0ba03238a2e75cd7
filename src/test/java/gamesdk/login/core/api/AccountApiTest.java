package gamesdk.login.core.api;

import static edf.server.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.torrevan.logic.login.bean.LoginSmsType;
import com.torrevan.logic.login.bean.request.SendVerifyCode;
import com.torrevan.baselib.utils.AccountHelper;
import com.torrevan.logic.login.bean.response.LoginResult;
import com.torrevan.logic.manager.IGameCallBack;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import edf.server.AccountArea;
import edf.server.EdfStubServer;
import edf.server.StandInServer;
import gamesdk.channel.core.api.login.LoginManager;
import gamesdk.channel.core.api.login.LoginResultHandler;
import sdk.login.core.data.UserSession;
import sdk.login.core.init.manager.SdkInitManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountApiTest {

    /**
     * The rule supplies the stub server, whose account area setUp reads.
     */
    @Rule
    public final StandInServer standIn = new StandInServer();
    private EdfStubServer server;
    private AccountArea accounts;
    private long userId;
    private Activity activity;
    /**
     * Filled only by the callback registered in setUp, so a test can wait on it and then read the
     * first entry.
     */
    private final List<LoginResult> logins = new ArrayList<>();
    /**
     * Each failure is stored as the code, one space and the message, which is the form the
     * assertions spell out.
     */
    private final List<String> failures = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = standIn.server;
        accounts = server.area(AccountArea.class);
        // addAccount returns the new user's id, which the success test expects in both the
        // callback result and the session.
        userId = accounts.addAccount("player01", "secret123");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkInitManager.getInstance().appContext = activity.getApplicationContext();
        // UserSession keeps its state in static fields, so it is reset here to keep one test's
        // login from showing in the next.
        UserSession.resetState();
        // as LoginManager.login does: the game's callback behind LoginResultHandler
        LoginManager.getInstance().setLoginCallback(new LoginResultHandler(activity, new IGameCallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                logins.add(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                failures.add(code + " " + msg);
            }
        }));
    }


    @Test
    public void accountLoginReachesTheSessionAndTheGame() throws Exception {
        AccountApi.customerLogin(activity, "player01", "secret123");
        // The login answers asynchronously, so the test polls until the callback has added a
        // result.
        await(() -> !logins.isEmpty());

        assertEquals(userId, logins.get(0).userId);
        assertEquals(userId, UserSession.userId);
        // The token left in the session must map back to the same user in the server's account
        // area.
        assertEquals(Long.valueOf(userId), accounts.userOfToken(UserSession.userToken));
        assertTrue(UserSession.loggedIn);
        // The login also stored the user name where AccountHelper.initAccount reads it back.
        assertEquals("player01", AccountHelper.initAccount(activity).mUserName);
    }

    @Test
    public void wrongPasswordReachesTheGameWithTheServersMessage() throws Exception {
        AccountApi.customerLogin(activity, "player01", "wrong");
        await(() -> !failures.isEmpty());

        assertEquals("1001 账号或密码错误", failures.get(0));
        assertFalse(UserSession.loggedIn);
        assertTrue(logins.isEmpty());
    }

    @Test
    public void phoneCodeLoginTakesTheCodeTheServerSent() throws Exception {
        AccountApi.sendVerifyCode(activity, new SendVerifyCode(LoginSmsType.VERIFY_CODE_LOGIN, "13800138000"), 1, null);
        // The server area records the code it sent for each number; the test waits for that record
        // and then uses it as the correct code.
        await(() -> accounts.smsCodes.containsKey("13800138000"));
        String code = accounts.smsCodes.get("13800138000");

        // Picks a code that surely differs from the sent one: if the server sent "000000" this
        // sends "111111", otherwise "000000".
        AccountApi.mobileLogin(activity, "13800138000", code.equals("000000") ? "111111" : "000000", null);
        await(() -> !failures.isEmpty());
        assertEquals("1004 验证码错误", failures.get(0));

        AccountApi.mobileLogin(activity, "13800138000", code, null);
        await(() -> !logins.isEmpty());
        assertEquals("13800138000", logins.get(0).mobile);
        assertEquals(logins.get(0).userId, UserSession.userId);
    }

    @Test
    public void unreachableServerFailsGuestAndTokenLogin() throws Exception {
        // A one-element array lets the completion lambda set the flag, which it could not do with
        // a local boolean.
        boolean[] done = {false};
        // Sends every request to a loopback port that the expected "no response" failures show
        // gets no answer.
        System.setProperty("edf.host", "http://127.0.0.1:9");
        try {
            AccountApi.touristLogin(activity, "");
            await(() -> !failures.isEmpty());
            // The last argument runs when the token login finishes, so the test waits on the flag
            // and not on the failures list, which already holds the guest failure.
            AccountApi.tokenLogin(activity, "t-1", "player01", 2, () -> done[0] = true);
            await(() -> done[0]);
        } finally {
            // Runs in finally so the host points back at the stub server even when an await fails.
            System.setProperty("edf.host", server.url());
        }

        assertEquals(List.of("-1 touristLogin : no response", "-1  tokenLogin : no response"), failures);
        assertTrue(logins.isEmpty());
    }
}
