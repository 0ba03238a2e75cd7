package com.sylelin.huaweihandle.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sylelin.huaweihandle.HuaweiHelper;
import com.sylelin.huaweihandle.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Unity's part for the HMS bridge: HuaweiHelper starts as the Unity player's activity, and the
 * game's scripts call its methods (currentActivity.Call). Where the helper opens an HMS page, the
 * page hands its intent back; the sign-in page names the account the player signs in with. The
 * UnityPlayer stand-in prints each message Unity gets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class UnityHuaweiHelperExample {
    private HuaweiHelper helper;

    private void pageAnswers(String openId) {
        ShadowActivity.IntentForResult page = shadowOf(helper).getNextStartedActivityForResult();
        System.out.println("HMS page " + page.intent.getAction() + " answers request " + page.requestCode);
        shadowOf(helper).receiveResult(page.intent, Activity.RESULT_OK, new Intent(page.intent).putExtra("openId", openId));
    }

    @Test
    public void run() {
        helper = Robolectric.buildActivity(HuaweiHelper.class).setup().get();
        System.out.println("Unity -> AutoLogin()");
        helper.AutoLogin();
        System.out.println("Unity -> signInNewWay()");
        helper.signInNewWay();
        pageAnswers("player-open-id-1");
        System.out.println("Unity -> InitiatePay(), ShowPayInfo(...)");
        helper.InitiatePay();
        helper.ShowPayInfo("{\"point\":\"gem60\"}");
        System.out.println("Unity -> GoPay(...)");
        helper.GoPay("{\"point\":\"gem60\",\"callBackInfo\":\"order-1\",\"priceType\":\"0\"}");
        pageAnswers(null);
        System.out.println("Unity -> CheckOrder(), GetSubscriptionData(), OpenSubscroption()");
        helper.CheckOrder();
        helper.GetSubscriptionData();
        helper.OpenSubscroption();
        System.out.println("HMS page opened: " + shadowOf(helper).getNextStartedActivity().getAction());
        System.out.println("Unity -> rewardAdShow()");
        helper.rewardAdShow();
        System.out.println("Unity -> SignOut()");
        helper.SignOut();
    }
}
