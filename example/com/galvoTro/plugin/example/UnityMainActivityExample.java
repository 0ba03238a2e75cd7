/*
 * Drives the bridge the way a Unity game would. Robolectric first builds and sets up the Unity
 * player activity. The test then calls the static MainActivity entry points in a fixed order,
 * printing each call just before it is made.
 */
package com.galvoTro.plugin.example;

import android.app.Application;

import com.galvoTro.plugin.MainActivity;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Unity's part for the overseas-SDK bridge: the Unity player's activity starts, then the game's
 * scripts call the bridge's static methods. The UnityPlayer stand-in prints each message Unity gets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnityMainActivityExample {
    @Test
    public void run() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        System.out.println("Unity -> AutoLoginSdk()");
        MainActivity.AutoLoginSdk();
        System.out.println("Unity -> BindThirdParty(1, true)");
        MainActivity.BindThirdParty(1, true);
        System.out.println("Unity -> LoginSwitch()");
        MainActivity.LoginSwitch();
        System.out.println("Unity -> LoginByBindType(1)");
        MainActivity.LoginByBindType(1);
        System.out.println("Unity -> UnBind(1)");
        MainActivity.UnBind(1);
        System.out.println("Unity -> GoPay(...)");
        // GoPay takes its whole order as one JSON string: server, role, goods, fee point, title
        // and the callBackInfo value, here order-1.
        MainActivity.GoPay("{\"serverId\":\"1\",\"server\":\"S1\",\"role\":\"Hero\",\"roleID\":\"r1\","
                + "\"goodsName\":\"60 gems\",\"goodsDes\":\"60 gems\",\"feePointID\":\"p60\",\"title\":\"Gems\","
                + "\"callBackInfo\":\"order-1\"}");
        // GoToGoogle is the only call here whose return value is used; it is printed after the
        // call returns.
        System.out.println("Unity -> GoToGoogle(\"com.example.game\") returns "
                + MainActivity.GoToGoogle("com.example.game"));
    }
}
