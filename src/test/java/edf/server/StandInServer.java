package edf.server;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tormerel.jtlyanalytics.plugin.point.CmgeAnalytics;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;
import com.torrevan.logic.manager.IGameCallBack;
import com.torrevan.logic.manager.SdkApiManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A stand-in server in this process for the length of a test, with edf.host pointed at it and put
 * back after.
 */
public class StandInServer extends ExternalResource {

    public EdfStubServer server;
    private String previousHost;

    /** Runs the main looper until done holds (the server's answers reach the SDK on it), or fails. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Inits the SDK as a game does and waits for its answer: the result, or code and message. */
    public static List<Object> initSdk(Activity activity) throws InterruptedException {
        List<Object> answers = new ArrayList<>();
        SdkApiManager.getInstance().initSdk(activity, false, into(answers));
        await(() -> !answers.isEmpty());
        return answers;
    }

    /** A game's callback that keeps each answer (a failure as "code msg"). */
    public static <T> IGameCallBack<T> into(List<Object> answers) {
        return new IGameCallBack<T>() {
            @Override
            public void onSuccess(T result) {
                answers.add(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                answers.add(code + " " + msg);
            }
        };
    }

    @Override
    protected void before() throws Throwable {
        server = EdfStubServer.start(0);
        previousHost = System.getProperty("edf.host");
        System.setProperty("edf.host", server.url());
    }

    @Override
    protected void after() {
        // the test's analytics go out while the server still answers (a failed upload is retried)
        CountDownLatch sent = new CountDownLatch(1);
        CmgeAnalytics.getInstance().doCLICK(RuntimeEnvironment.getApplication(), new ClickData("EV-drain", "0"), sent::countDown);
        try {
            assertTrue(sent.await(20, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        System.setProperty("edf.host", previousHost);
        server.stop();
    }
}
