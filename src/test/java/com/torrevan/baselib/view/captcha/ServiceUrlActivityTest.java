/*
 * Follows the help link of a limiting tips screen into ServiceUrlActivity and talks to its web
 * page bridge as the page would. The service address set in CaptchaLimitingManager must be the url
 * the page loads. A tokenInvalid message sent through webCallNativeSyn is expected to answer
 * tokenExpired and show the expired-token layout.
 */
package com.torrevan.baselib.view.captcha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.torrevan.baselib.view.captcha.util.ConstantUtils;
import com.torrevan.baselib.view.captcha.view.LimitingTipsActivity;
import com.torrevan.baselib.view.captcha.view.ServiceUrlActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceUrlActivityTest {

    @Test
    public void helpOpensTheServicePageWhoseBridgeShowsTheExpiredToken() throws Exception {
        CaptchaLimitingManager.getInstance().setCommonParams(false, "https://kf.example/service");
        Intent failed = new Intent(RuntimeEnvironment.getApplication(), LimitingTipsActivity.class).putExtra("viewType", 2);
        LimitingTipsActivity tips = Robolectric.buildActivity(LimitingTipsActivity.class, failed).setup().get();
        tips.helpTextView.performClick();
        Intent started = shadowOf(tips).getNextStartedActivity();
        ServiceUrlActivity page = Robolectric.buildActivity(ServiceUrlActivity.class, started).setup().get();
        assertEquals("https://kf.example/service", shadowOf(page.webView).getLastLoadedUrl());

        JSONObject message = new JSONObject().put("method", "tokenInvalid").put("platform", "3")
                .put("content", "{\"statusCode\":\"1101\"}");
        // The message is JSON nested as a string in the data field, and the answer comes back
        // nested the same way, hence the double parse below.
        String answer = page.webView.call("webCallNativeSyn", new JSONObject().put("data", message.toString()).toString());
        // Idling the main looper lets the bridge's layout change run before visibility is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("tokenExpired", new JSONObject(new JSONObject(answer).getString("data")).getString("method"));
        assertEquals(View.VISIBLE, page.tokenExpiredLayout.getVisibility());
        // SERVER_URL is static, so it is reset and later tests start without it.
        ConstantUtils.SERVER_URL = null;
    }
}
