/*
 * Tests SdkApiManager's pay paths against the rule's server. One path is the game's doPay, whose
 * listener codes are collected in heard. The other is calls the pay page makes into the SDK
 * through its web view's DSBridge entry webCallNativeSyn. pay places an order and idles the main
 * looper so the channel's answer reaches the listener. pageCalls opens WebManagerCenterActivity
 * once per test and reuses it for later calls. zf reads order reports back from the server's
 * LogArea. setUp fills the analytics context, the network name and the session token that the
 * calls read. tearDown clears the session and the HMS sign-in so the next test does not inherit
 * them.
 */
package com.torrevan.logic.manager;

import static edf.server.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonObject;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.tormerel.jtlyanalytics.plugin.point.utils.PointReq;
import com.torrevan.logic.login.ui.activity.WebManagerCenterActivity;
import com.torrevan.logic.pay.PayParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import edf.server.LogArea;
import edf.server.StandInServer;
import sdk.core.base.ui.widget.dialog.ErrorTipsDialog;
import sdk.login.core.data.UserSession;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Rule
    public final StandInServer standIn = new StandInServer();
    private Activity game;
    /** what the game's pay listener heard */
    private final List<Integer> heard = new ArrayList<>();
    /**
     * Built lazily by pageCalls and reused by its later calls within one test. refreshAfterBack
     * sets it directly with a different URL.
     */
    private WebManagerCenterActivity page;

    @Before
    public void setUp() {
        // The analytics sender reads this static context, so it is set before any call sends an
        // event.
        PointReq.mContext = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // a device's network has a name (the analytics header reads it); Robolectric's has none
        shadowOf(game.getSystemService(ConnectivityManager.class).getActiveNetworkInfo()).setExtraInfo("edf-wifi");
        // as a login leaves the session
        UserSession.userToken = "token-1";
    }

    @After
    public void tearDown() {
        // Both are static, so without this reset the next test would start with this test's token
        // and HMS account.
        UserSession.resetState();
        HuaweiIdAuthManager.signedIn = null;
    }

    /** The game pays for an order (the cp order id); the Google channel answers at once. */
    private void pay(String cpOrderId) {
        // Only the cp order id, fee point and role are set. The fee point reappears as the
        // purchase's productId and the role in the order report, as the tests check.
        PayParams.PreOrderParamBean order = new PayParams.PreOrderParamBean();
        order.setCpOrderId(cpOrderId);
        order.setFeePointId("gem60");
        order.setRoleId("r1");
        // The listener keeps only the code and drops the message.
        SdkApiManager.getInstance().doPay(game, order, (code, message) -> heard.add(code));
        // Idling lets an answer posted to the main looper reach the listener before pay returns.
        ShadowLooper.idleMainLooper();
    }

    /** The pay page (opened as PayManager.turnToPay opens it) calls the SDK through DSBridge. */
    private void pageCalls(String method, String content) throws Exception {
        if (page == null) {
            page = Robolectric.buildActivity(WebManagerCenterActivity.class, new Intent()
                    .putExtra("loadUrl", "https://pay.example/cashier").putExtra("isPay", true)).setup().get();
        }
        // The DSBridge argument is a JSON object whose data field is itself a JSON string holding
        // method, platform and content, so content ends up quoted twice.
        String msg = new JSONObject().put("method", method).put("platform", "3").put("content", content).toString();
        page.webView.call("webCallNativeSyn", new JSONObject().put("data", msg).toString());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void googleOrdersEachReachTheListenerOnceUnpaidUntilBillingPays() {
        pay("o-1");
        pay("o-2");
        // paid is static and set only around o-3. The finally resets it even if pay throws, so
        // later tests never start with it on.
        BillingClient.paid = true;
        try {
            pay("o-3");
        } finally {
            BillingClient.paid = false;
        }
        // Each order is heard exactly once, in order: 1003 for o-1 and o-2, placed while paid was
        // false, and 1004 for o-3.
        assertEquals(List.of(1003, 1003, 1004), heard);
        String bought = BillingClient.purchases.get(BillingClient.purchases.size() - 1).getOriginalJson();
        assertTrue(bought, bought.contains("\"productId\":\"gem60\"") && bought.contains("\"obfuscatedProfileId\":\"o-3\""));
    }

    @Test
    public void pagePaidResultReachesTheListenerOnceAndReportsTheOrder() throws Exception {
        pay("o-4");
        // The pay's own answer is cleared, so only what the page's result causes is counted.
        heard.clear();
        // A zfFinishNotify with state "2" from the page must reach the listener once, as 1004.
        pageCalls("zfFinishNotify", "{\"state\":\"2\",\"orderId\":\"z-4\",\"money\":\"6\"}");
        assertEquals(List.of(1004), heard);
        LogArea log = standIn.server.area(LogArea.class);
        // The report arrives asynchronously, so the log is polled for its EV-Zf event. gameZfId
        // and roleId come from the order placed by pay, not from the page's content, which names
        // order z-4.
        await(() -> zf(log) != null);
        assertEquals("o-4", zf(log).get("gameZfId").getAsString());
        assertEquals("r1", zf(log).get("roleId").getAsString());
    }

    @Test
    public void huaweiPayFromThePageReachesTheListener() throws Exception {
        // The pay below finds this HMS account signed in. tearDown puts the field back to null.
        HuaweiIdAuthManager.signedIn = new AuthHuaweiId("hw-1");
        pay("o-5");
        heard.clear();
        pageCalls("launchPay", "{\"payType\":\"Huawei\"}");
        // the HMS checkout page hands its intent back to the page that started it
        ShadowActivity.IntentForResult checkout = shadowOf(page).getNextStartedActivityForResult();
        // The checkout's own intent goes back as the result data with RESULT_OK. After that the
        // listener has heard 1003 once.
        shadowOf(page).receiveResult(checkout.intent, Activity.RESULT_OK, checkout.intent);
        assertEquals(List.of(1003), heard);
    }

    @Test
    public void failingPageCallShowsTheErrorTip() throws Exception {
        pageCalls("tokenInvalid", "{}");
        // The dialog must be an ErrorTipsDialog, and it must still be showing rather than shown
        // and dismissed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ErrorTipsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void accountCancelledOnThePageForAnAccountNotOnThisDeviceShowsNoErrorTip() throws Exception {
        // No account on this device has user id 10000099. The assertion passes with any other
        // dialog or with none.
        pageCalls("cancelAccountSuccess", "{\"userId\":\"10000099\"}");
        assertFalse(ShadowDialog.getLatestDialog() instanceof ErrorTipsDialog);
    }

    @Test
    public void refreshAfterBackReloadsThePageNowShown() throws Exception {
        page = Robolectric.buildActivity(WebManagerCenterActivity.class, new Intent()
                .putExtra("loadUrl", "https://pay.example/center")).setup().get();
        // its history: the page, then the orders page a link on it opened
        shadowOf(page.webView).pushEntryToHistory("https://pay.example/center");
        shadowOf(page.webView).pushEntryToHistory("https://pay.example/orders");
        // Back moves the web view to the center page. Refresh must then reload that URL, not the
        // orders page that was pushed last.
        page.backButton.performClick();
        page.refreshButton.performClick();
        assertEquals("https://pay.example/center", shadowOf(page.webView).getLastLoadedUrl());
    }

    /**
     * Returns the data of the first logged event whose action is EV-Zf, or null while none has
     * arrived. Every logged event is read as having a data object with an action.
     */
    private static JsonObject zf(LogArea log) {
        for (JsonObject event : log.events()) {
            JsonObject data = event.getAsJsonObject("data");
            if ("EV-Zf".equals(data.get("action").getAsString())) {
                return data;
            }
        }
        return null;
    }
}
