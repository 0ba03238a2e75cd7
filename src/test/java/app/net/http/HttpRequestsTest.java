/*
 * Robolectric tests of HttpRequests.post against a local stub server that the StandInServer rule
 * provides, with a getTips route that answers "v" plus the version from the request body. The
 * tests check three things: that a POST's JSON body reaches the route and the reply comes back as
 * JSON, that a rate-limited route passes the server's 429 code and message through, and that debug
 * logging shows the URL but not the request body. The debug switch is a process-wide singleton, so
 * its starting value is saved for each test and restored afterwards.
 */
package app.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tormerel.jtlyanalytics.utils.DebugHelper;
import com.torrevan.baselib.https.core.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import edf.server.EdfStubServer;
import edf.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestsTest {

    @Rule
    public final StandInServer standIn = new StandInServer();
    private EdfStubServer server;
    /**
     * The value is captured when JUnit creates the test instance, before the test changes the
     * switch, so restoreDebug can put it back.
     */
    private final boolean debug = DebugHelper.getInstance().isDebugOn();

    @Before
    public void startServer() throws Exception {
        server = standIn.server;
        // The route echoes the posted version with a v prefix, so an answer of v7 shows that the
        // body arrived intact.
        server.route("/login/user/getTips", call -> EdfStubServer.Reply.ok("v" + call.body.get("version").getAsString()));
    }

    @After
    public void restoreDebug() {
        DebugHelper.getInstance().setDebugValues(debug);
    }


    private static Request post(String json) {
        // Every request posts to the getTips path that the stub routes, with the given JSON string
        // as its body.
        return new Request.Builder().setUrl("https://api.example/login/user/getTips?v=1.4.5")
                .setParams(json).setRequestType(Request.RequestType.POST).build();
    }

    @Test
    public void encryptedPostReachesTheStandInAndComesBackDecrypted() throws Exception {
        JSONObject answer = new JSONObject(HttpRequests.post(post("{\"version\":\"7\"}")));
        assertEquals(200, answer.getInt("code"));
        assertEquals("v7", answer.getString("data"));
    }

    @Test
    public void limitedPostGivesTheServersCodeAndMessage() throws Exception {
        // With this limit set, the first post already gets the 429 answer that the assertions
        // below check.
        server.guard().limit("/login/user/getTips", 0, 60_000);
        JSONObject answer = new JSONObject(HttpRequests.post(post("{\"version\":\"7\"}")));
        assertEquals(429, answer.getInt("code"));
        assertEquals("Too many requests, please try again later", answer.getString("msg"));
    }

    @Test
    public void debugLogKeepsTheUrlButNotThePlaintextBody() {
        DebugHelper.getInstance().setDebugValues(true);
        // Clearing the shadow log first keeps log lines from earlier tests out of both checks.
        ShadowLog.clear();
        HttpRequests.post(post("{\"version\":\"7\",\"password\":\"pw-secret\"}"));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.startsWith("URL == ")));
        // The body holds a password field, so any log line containing its value would mean the
        // plaintext body was logged.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains("pw-secret")));
    }
}
