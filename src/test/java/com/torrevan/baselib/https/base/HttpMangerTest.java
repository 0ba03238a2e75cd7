/*
 * Sends a verify-code request through ApiClient to a local EdfStubServer route and checks the
 * answers delivered to a GsonCallback, including the captcha and rate-limit detours. The route
 * replies with text built from the client version in the request's common block, so a matching
 * reply shows the body arrived decrypted. When the server's guard demands a captcha or signals a
 * limit, the client is expected to start a captcha or tips activity. The test builds that activity
 * and drives it until its action resends the request.
 */
package com.torrevan.baselib.https.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torrevan.baselib.data.MRequestBase;
import com.torrevan.baselib.https.bean.ResultBean;
import com.torrevan.baselib.https.callback.GsonCallback;
import com.torrevan.baselib.view.captcha.CaptchaLimitingManager;
import com.torrevan.baselib.view.captcha.view.CaptchaWebActivity;
import com.torrevan.baselib.view.captcha.view.LimitingTipsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.captcha.CaptchaJsCallback;
import edf.server.EdfStubServer;
import edf.server.StandInServer;
import zenvario.network.ApiClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpMangerTest {

    private static final String PATH = "/login/verifyCode/send";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Success and failure both land here, so tests check the result code rather than which
     * callback ran.
     */
    private final List<ResultBean<String>> answers = new ArrayList<>();
    @Rule
    public final StandInServer standIn = new StandInServer();
    private EdfStubServer server;

    private final GsonCallback<ResultBean<String>> callback = new GsonCallback<ResultBean<String>>() {
        @Override
        public void onFinish(ResultBean<String> result) {
            answers.add(result);
        }

        @Override
        public void onFailure(ResultBean<String> result) {
            answers.add(result);
        }
    };

    @Before
    public void startServer() throws Exception {
        // The server comes from the JUnit rule, which is started before @Before methods run.
        server = standIn.server;
        server.route(PATH, call -> EdfStubServer.Reply.ok("code sent to sdk "
                + call.common().getAsJsonObject("client").get("version").getAsString()));
    }


    private void send() {
        ApiClient.getInstance().postWithAuth(app, PATH + "?", new Gson().toJson(new MRequestBase()), callback);
    }

    /**
     * Callbacks may be queued on the main looper, so each 10 ms wait also idles it. It gives up
     * after about 4 seconds and then asserts the count.
     */
    private void awaitAnswers(int count) throws InterruptedException {
        for (int i = 0; i < 400 && answers.size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, answers.size());
    }

    /**
     * Polls the same way as awaitAnswers and returns the next activity the application started, or
     * null after about 4 seconds.
     */
    private Intent awaitStartedActivity() throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 400 && started == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void requestComesBackDecryptedToItsCallback() throws Exception {
        send();
        awaitAnswers(1);
        assertEquals(200, answers.get(0).getCode());
        // 1.4.5 is the client version from the request's common block, echoed back by the route.
        assertEquals("code sent to sdk 1.4.5", answers.get(0).getData());
    }

    @Test
    public void captchaAnswerOpensTheCaptchaScreenAndItsTicketResendsTheRequest() throws Exception {
        server.guard().captcha(PATH, 0, 60_000);
        CaptchaLimitingManager.getInstance().setCaptchaAppId("2090000001");
        send();
        // With the guard demanding a captcha, the request is expected to open CaptchaWebActivity
        // instead of answering.
        Intent started = awaitStartedActivity();
        assertEquals(CaptchaWebActivity.class.getName(), started.getComponent().getClassName());
        CaptchaWebActivity captcha = Robolectric.buildActivity(CaptchaWebActivity.class, started).setup().get();
        // The page's JavaScript bridge is fetched by name and called as the web page would on
        // success. The ticket is expected to resend the request, which then answers 200 and closes
        // the captcha screen.
        CaptchaJsCallback page = (CaptchaJsCallback) shadowOf(captcha.webView).getJavascriptInterface("JsToAndroidUtil");
        page.jsSuccessCallBack("{\"ret\":0,\"ticket\":\"2090000001-t1\",\"randstr\":\"r1\"}");
        awaitAnswers(1);
        assertEquals(200, answers.get(0).getCode());
        assertTrue(captcha.isFinishing());
    }

    @Test
    public void captchaTicketForABodyWithoutCommonFailsTheRequest() throws Exception {
        server.guard().captcha(PATH, 0, 60_000);
        CaptchaLimitingManager.getInstance().setCaptchaAppId("2090000001");
        // A body of {} has no common block, so attaching the ticket is expected to fail the
        // request with code 6001 instead of resending it.
        ApiClient.getInstance().postWithAuth(app, PATH + "?", "{}", callback);
        CaptchaWebActivity captcha = Robolectric.buildActivity(CaptchaWebActivity.class, awaitStartedActivity()).setup().get();
        CaptchaJsCallback page = (CaptchaJsCallback) shadowOf(captcha.webView).getJavascriptInterface("JsToAndroidUtil");
        page.jsSuccessCallBack("{\"ret\":0,\"ticket\":\"2090000001-t1\",\"randstr\":\"r1\"}");
        awaitAnswers(1);
        assertEquals(6001, answers.get(0).getCode());
    }

    @Test
    public void limitAnswerOpensTheTipsScreenAndReconnectResendsTheRequest() throws Exception {
        server.guard().limit(PATH, 0, 60_000);
        send();
        Intent started = awaitStartedActivity();
        assertEquals(LimitingTipsActivity.class.getName(), started.getComponent().getClassName());
        LimitingTipsActivity tips = Robolectric.buildActivity(LimitingTipsActivity.class, started).setup().get();
        // The tips screen is expected to show the rate-limit message.
        assertEquals("Too many requests, please try again later", tips.warningTips.getText().toString());
        // Five seconds of main-looper time pass before the reconnect button is checked as
        // clickable.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        TextView reconnect = tips.reconnectButton;
        assertTrue(reconnect.isClickable());
        // The guard is changed before the click so the resent request is expected to be answered
        // with 200.
        server.guard().limit(PATH, 1, 60_000);
        reconnect.performClick();
        awaitAnswers(1);
        assertEquals(200, answers.get(0).getCode());
        assertTrue(tips.isFinishing());
    }
}
