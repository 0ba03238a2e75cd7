/*
 * Robolectric tests of the Unity-facing MainActivity bridge. Each call's answer is read from
 * UnityPlayer.messages, usually its last entry. setUp builds a UnityPlayerActivity before each
 * test and clears the list, and tearDown sets MainActivity.first back to true. Login answers are
 * split on #~# into fields. The pay tests read CmgeHwSdkManager's orders to see what reached the
 * pay SDK, and set its paid flag to choose the SDK's answer.
 */
package com.galvoTro.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.peldevik.overseas.sdk.CmgeHwSdkManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTest {
    /**
     * This holds the same list object as UnityPlayer.messages, so clearing it here clears the
     * shared list.
     */
    private final List<String> sent = UnityPlayer.messages;

    @Before
    public void setUp() {
        // The Unity activity is created anew for each test before the list is cleared, so messages
        // sent while it starts are dropped.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        sent.clear();
    }

    @After
    public void tearDown() {
        // a successful init is kept for the process; the next test starts as a new one
        MainActivity.first = true;
    }

    private String last() {
        // With nothing sent, get(-1) throws IndexOutOfBoundsException, which fails the test rather
        // than returning null.
        return sent.get(sent.size() - 1);
    }

    private String[] login() {
        // The assertion message is the last message itself, so a failure shows what was sent in
        // place of a login result.
        assertTrue(last(), last().startsWith("callback.LoginResult: "));
        // The -1 limit keeps trailing empty fields, so a result that ends in empty values still
        // splits into all seven fields.
        return last().substring("callback.LoginResult: ".length()).split("#~#", -1);
    }

    @Test
    public void loginBindAndSwitchAnswerUnity() {
        MainActivity.AutoLoginSdk();
        String[] user = login();
        assertEquals(7, user.length);
        // Field 5 is 0 after an auto login; the later assertion shows it is 1 after a login by
        // bind type.
        assertEquals("0", user[5]);

        MainActivity.BindThirdParty(1, true);
        // A first bind succeeds and echoes the user's first login field; binding the same type
        // again answers HaveBind instead.
        assertEquals("callback.BindResult: 1#~#1#~#bind success#~#" + user[0] + "#~#1", last());
        MainActivity.BindThirdParty(1, true);
        assertEquals("callback.HaveBind: 1", last());

        MainActivity.LoginSwitch();
        String[] other = login();
        // Switching logs in as a different user, so a login by bind type 1 afterwards must return
        // the user who was bound.
        assertFalse(other[0].equals(user[0]));
        MainActivity.LoginByBindType(1);
        assertEquals(user[0], login()[0]);
        // login() reads the same last message again, so this checks field 5 of the bind-type
        // login.
        assertEquals("1", login()[5]);

        MainActivity.UnBind(1);
        // Unbinding reports success once, then status 0 with "not bound"; after that, login by
        // bind type 1 fails with "no user bound".
        assertEquals("callback.UnBindResult: 1#~#1#~#unbind success#~#" + user[0] + "#~#1", last());
        MainActivity.UnBind(1);
        assertEquals("callback.UnBindResult: 1#~#0#~#not bound#~#" + user[0] + "#~#1", last());
        MainActivity.LoginByBindType(1);
        assertEquals("callback.LoginByBindTypeFail: 1#~#no user bound", last());
    }

    @Test
    public void loginWithoutUnityActivitySendsEmptyResult() {
        UnityPlayer.currentActivity = null;
        MainActivity.AutoLoginSdk();
        // With no current Unity activity, auto login still sends a LoginResult message, with
        // nothing after the prefix.
        assertEquals("callback.LoginResult: ", last());
    }

    @Test
    public void payOrdersAnsweredUnpaidAreCancelled() {
        int before = CmgeHwSdkManager.orders.size();
        // serverId is a number here, and the order map records it as the string "7" under the keys
        // serverId, roleId and feePointID; extra is not recorded.
        MainActivity.GoPay("{\"serverId\":7,\"roleID\":\"r1\",\"feePointID\":\"p60\",\"extra\":\"x\"}");
        // This JSON lacks its closing brace.
        MainActivity.GoPay("{\"serverId\":\"8\",\"goodsName\":\"gems\"");
        assertEquals(List.of("callback.PayResult: payCancel", "callback.PayResult: payCancel"), sent);
        // The first call's order is read at the index counted beforehand, because earlier tests
        // may already have added orders to the shared list.
        assertEquals(Map.of("serverId", "7", "roleId", "r1", "feePointID", "p60"), CmgeHwSdkManager.orders.get(before));
        // the malformed JSON fails before any key is read, and pay still runs
        assertTrue(CmgeHwSdkManager.orders.get(before + 1).isEmpty());
    }

    @Test
    public void paidPayIsReportedAsSuccess() {
        // The flag is reset in finally, so a failing GoPay does not leave later tests seeing paid
        // orders.
        CmgeHwSdkManager.paid = true;
        try {
            MainActivity.GoPay("{\"feePointID\":\"p60\"}");
        } finally {
            CmgeHwSdkManager.paid = false;
        }
        assertEquals("callback.PayResult: paySuccess", last());
    }

    @Test
    public void goToGoogleOpensThePlayStorePageOnlyWhenItExists() {
        // With no Play Store activity registered for the market intent, GoToGoogle returns false.
        assertFalse(MainActivity.GoToGoogle("com.example.game"));
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.game"))
                .setPackage("com.android.vending");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        // Registering a resolver for that exact intent makes the same call return true and start
        // an activity with the market URI.
        shadowOf(UnityPlayer.currentActivity.getPackageManager()).addResolveInfoForIntent(market, store);
        assertTrue(MainActivity.GoToGoogle("com.example.game"));
        assertEquals(market.getData(), shadowOf(UnityPlayer.currentActivity).getNextStartedActivity().getData());
    }
}
