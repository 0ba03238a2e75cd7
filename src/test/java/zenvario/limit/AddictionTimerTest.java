package zenvario.limit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;
import com.torrevan.plugin.zenvario.ZenvaRioManager;
import com.torrevan.plugin.zenvario.bean.InitBean;
import com.torrevan.plugin.zenvario.bean.RealNameConfigBean;
import com.torrevan.plugin.zenvario.bean.TrouristDuration;
import com.torrevan.plugin.zenvario.util.Constant;
import com.torrevan.plugin.zenvario.util.ParseTextUtils;
import com.torrevan.plugin.zenvario.view.TouristLimit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import edf.server.AntiAddictionArea;
import edf.server.EdfStubServer;
import edf.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddictionTimerTest {

    @Rule
    public final StandInServer standIn = new StandInServer();
    private EdfStubServer server;
    private Activity activity;

    @Before
    public void signInUnverifiedUser() throws Exception {
        server = standIn.server;
        ParseTextUtils.parseRealNameConfig(new Gson().fromJson(
                server.area(AntiAddictionArea.class).realNameConfig(), RealNameConfigBean.class));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Constant.CONTEXT = activity;
        Constant.USER_TOKEN = "token-of-7";
        Constant.USERID = "7";
        InitBean info = new InitBean();
        // This status is the unverified case that the tourist limit applies to.
        info.setRealNameStatus("NPPA_NOT");
        ZenvaRioManager.getInstance().setRealNameInfo(info);
    }

    @After
    public void stopReportTimer() {
        // The timer is stopped so it cannot fire into the next test.
        AddictionTimer.stopLimit();
    }

    /**
     * Polls up to 400 times at 10 ms (about 4 seconds), idling the main looper each time so posted
     * work runs, and returns the fragment tagged "tourist", or null if none appeared.
     */
    private TouristLimit awaitTouristLimit() throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            TouristLimit dialog = (TouristLimit) activity.getFragmentManager().findFragmentByTag("tourist");
            if (dialog != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void unverifiedUserPastTheLimitGetsTheTouristLimitDialog() throws Exception {
        long limit = Constant.UNAUTHLIMITTIME;
        // Both durations are set to Constant.UNAUTHLIMITTIME itself, with the current time, so the
        // user is exactly at the limit.
        AddictionTimer.applyDuration(new TrouristDuration(limit, limit, System.currentTimeMillis()));

        TouristLimit dialog = awaitTouristLimit();
        // The dialog must be opened with the DialogType argument 2.
        assertEquals(2, dialog.getArguments().getInt("DialogType"));
    }

    @Test
    public void failedLimitReportStartsTheReportTimerAgain() throws Exception {
        // Every limit report now gets HTTP 500.
        server.route("/login/antiAddict/report", call -> EdfStubServer.Reply.error(500, "report unavailable"));
        // The timer is started at the report interval before the duration is applied.
        AddictionTimer.startLimit(Constant.REPORTINTERVAL);
        long limit = Constant.UNAUTHLIMITTIME;
        AddictionTimer.applyDuration(new TrouristDuration(limit, limit, System.currentTimeMillis()));

        // The test passes once isLimiting reports true, meaning the timer is running again after
        // the report failed.
        StandInServer.await(AddictionTimer::isLimiting);
    }
}
