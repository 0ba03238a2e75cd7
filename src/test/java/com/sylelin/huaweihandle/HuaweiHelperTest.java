/*
 * Drives HuaweiHelper as a Robolectric activity through sign-in, payment, rewarded ads, sign-out
 * and the subscription page, and checks the messages it sends to Unity. The HMS pages are answered
 * by hand: answer takes the next activity started for result and hands back its intent with an
 * openId extra. The static fields HuaweiIdAuthManager.signedIn and IapClient.paid decide whether
 * an account is signed in and whether a purchase goes through, so each test resets or restores
 * them.
 */
package com.sylelin.huaweihandle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HuaweiHelperTest {
    /**
     * This is the static list UnityPlayer records into. It is cleared after setup, so messages
     * sent while the activity was created are not counted.
     */
    private final List<String> sent = UnityPlayer.messages;
    private HuaweiHelper helper;

    @Before
    public void setUp() {
        // Reset so that no signed-in account carries over from an earlier test.
        HuaweiIdAuthManager.signedIn = null;
        helper = Robolectric.buildActivity(HuaweiHelper.class).setup().get();
        sent.clear();
    }

    /** The HMS page the helper opened hands its intent back, naming the account signed in, if any. */
    private int answer(String openId) {
        ShadowActivity.IntentForResult page = shadowOf(helper).getNextStartedActivityForResult();
        shadowOf(helper).receiveResult(page.intent, Activity.RESULT_OK, new Intent(page.intent).putExtra("openId", openId));
        // The request code is returned so callers can check which flow opened the page: 3000 for
        // sign-in and 6666 for payment in the first test.
        return page.requestCode;
    }

    @Test
    public void signInBuyAdsAndSignOutAnswerUnity() {
        // With no account, AutoLogin sends an empty HuaweiLogin. After signInNewWay is answered
        // with hw-7, that answer and the second AutoLogin both send hw-7.
        helper.AutoLogin();
        helper.signInNewWay();
        assertEquals(3000, answer("hw-7"));
        helper.AutoLogin();
        // IapClient.paid is not set here, so the answered payment page is expected to yield
        // payCancel.
        helper.GoPay("{\"point\":\"gem60\",\"callBackInfo\":\"o-1\",\"priceType\":\"0\"}");
        assertEquals(6666, answer(null));
        // A rewarded ad sends show, reward and closed in that order, each with an empty payload.
        helper.rewardAdShow();
        helper.SignOut();
        assertEquals(List.of("callback.HuaweiLogin: ", "callback.HuaweiLogin: hw-7", "callback.HuaweiLogin: hw-7",
                "callback.PayResult: payCancel", "callback.HuaweiAdsShow: ", "callback.HuaweiAdsOnReward: ",
                "callback.HuaweiAdsClosed: ", "callback.HuaweiSignOut: "), sent);
    }

    @Test
    public void payEnvironmentWithoutAccountOpensSignIn() {
        // With no signed-in account, the payment environment opens sign-in with request code 1569.
        // Answering it stores the account in HuaweiIdAuthManager.signedIn.
        helper.InitiatePay();
        assertEquals(1569, answer("hw-8"));
        assertEquals("hw-8", HuaweiIdAuthManager.signedIn.getOpenId());
        // Subscription management opens as a plain activity with the IAP manage action, not as an
        // activity for result.
        helper.OpenSubscroption();
        assertEquals("com.huawei.hms.iap.MANAGE", shadowOf(helper).getNextStartedActivity().getAction());
    }

    @Test
    public void paidPurchaseGoesToServerThenOwnedItemIsReissued() {
        HuaweiIdAuthManager.signedIn = new AuthHuaweiId("hw-9");
        // Makes the payment page succeed. It is reset in finally so later tests do not inherit the
        // paid state.
        IapClient.paid = true;
        try {
            helper.GoPay("{\"point\":\"sword\",\"callBackInfo\":\"o-2\",\"priceType\":\"0\"}");
            answer(null);
            // Buying the same product again is expected to report PayProductOwned and reissue the
            // earlier purchase data to the server.
            helper.GoPay("{\"point\":\"sword\",\"callBackInfo\":\"o-3\",\"priceType\":\"0\"}");
            answer(null);
        } finally {
            IapClient.paid = false;
        }
        // The purchase JSON is cut from the first message so the later reissue message can be
        // compared with it exactly.
        String purchase = sent.get(0).substring("callback.HuaweiReqServer: ".length());
        assertTrue(purchase, purchase.contains("\"productId\":\"sword\"") && purchase.contains("\"developerPayload\":\"o-2\""));
        assertEquals(List.of("callback.HuaweiReqServer: " + purchase, "callback.PayResult: paySuccess",
                "callback.PayProductOwned: ", "callback.HuaweiReissueSever: " + purchase), sent);
    }

    @Test
    public void updateInfoShowsTheUpdateDialogOnUnitysActivity() {
        // Update info arriving on the callback is expected to show an alert dialog.
        new UpdateCallBack().onUpdateInfo(new Intent().putExtra("updatesdk_update_info", new ApkUpgradeInfo()));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
