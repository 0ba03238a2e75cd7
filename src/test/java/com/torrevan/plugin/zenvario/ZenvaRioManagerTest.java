/*
 * Tests ZenvaRioManager's init, which gets the real-name config and tips version from the server's
 * AntiAddictionArea and reports its outcome codes to a listener that collects them in states. The
 * tips version stored in ParseTextUtils' preferences decides the path. A different stored version
 * makes init fetch the tips from the server, and its answer is polled for. An equal stored
 * version, or a null version argument, answers before init returns. Two more tests check that a
 * charge limit shows no dialog before any tips are saved, and that clear resets
 * Constant.DEVIATION.
 */
package com.torrevan.plugin.zenvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.torrevan.plugin.zenvario.util.Constant;
import com.torrevan.plugin.zenvario.util.ParseTextUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import edf.server.AntiAddictionArea;
import edf.server.EdfStubServer;
import edf.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZenvaRioManagerTest {

    /**
     * The Robolectric application; the preferences are read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Codes the init listener received, in order.
     */
    private final List<Integer> states = new ArrayList<>();
    @Rule
    public final StandInServer standIn = new StandInServer();
    private EdfStubServer server;
    private AntiAddictionArea area;

    @Before
    public void startServer() throws Exception {
        server = standIn.server;
        area = server.area(AntiAddictionArea.class);
    }


    /**
     * The return value and the listener's codes are checked separately by each test.
     */
    private boolean init() {
        return ZenvaRioManager.getInstance().init(app, area.realNameConfig().toString(), area.tipsVersion(),
                (code, msg) -> states.add(code));
    }

    @Test
    public void initFetchesTheTipsWhenTheirVersionChanged() throws Exception {
        // The test relies on the server's version not being "1", so init has to fetch.
        ParseTextUtils.getSp(app).edit().putString("version", "1").commit();

        assertTrue(init());
        // Up to 400 rounds of 10 ms, idling the main looper each time so an answer posted there
        // reaches the listener.
        for (int i = 0; i < 400 && states.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(List.of(ZenvaRioManager.INIT_SUCCESS), states);
        // After the fetch, the stored version equals the server's and the tips texts are saved
        // under their keys.
        assertEquals(area.tipsVersion(), ParseTextUtils.getRealnametext(app, "version"));
        assertTrue(ParseTextUtils.getRealnametext(app, "NoRealNameTipsExpires").contains("游客体验时间已用完"));
    }

    @Test
    public void initAnswersAtOnceWithoutTheServerWhenTheVersionIsUnchanged() {
        ParseTextUtils.getSp(app).edit().putString("version", area.tipsVersion()).commit();
        // Any call to the server would now go to an address where it does not answer, so success
        // means nothing was fetched. The rule restores the property afterwards.
        System.setProperty("edf.host", "http://127.0.0.1:9");

        assertTrue(init());

        // Checked without waiting: the answer is already there when init returns.
        assertEquals(List.of(ZenvaRioManager.INIT_SUCCESS), states);
    }

    @Test
    public void initWithoutAVersionKeepsTheStoredTips() {
        ParseTextUtils.getSp(app).edit().putString("version", area.tipsVersion()).commit();

        // A null version skips the comparison and keeps the tips the preferences already hold.
        assertTrue(ZenvaRioManager.getInstance().init(app, area.realNameConfig().toString(), null,
                (code, msg) -> states.add(code)));

        assertEquals(List.of(ZenvaRioManager.INIT_SUCCESS), states);
    }

    @Test
    public void tipsAnswerWithoutDataFailsTheInit() throws Exception {
        // The tips route answers success with null data.
        server.route("/login/user/getTips", call -> EdfStubServer.Reply.ok(null));
        ParseTextUtils.getSp(app).edit().putString("version", "1").commit();

        assertTrue(init());
        // The failure also arrives asynchronously, so it is awaited before the check.
        StandInServer.await(() -> !states.isEmpty());

        assertEquals(List.of(ZenvaRioManager.INIT_FAIL), states);
    }

    @Test
    public void chargeLimitBeforeAnyTipsWereSavedShowsNoDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Nothing has saved tips in this test's preferences, so there is no text to show.
        ZenvaRioManager.getInstance().timeLimitPayTips(activity, 4406, 100);

        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void clearPutsTheTimeDeviationBackToItsDefault() {
        // clear accepts null, and afterwards DEVIATION is 60 whatever it was before.
        ZenvaRioManager.getInstance().clear(null);

        assertEquals(60, Constant.DEVIATION);
    }
}
