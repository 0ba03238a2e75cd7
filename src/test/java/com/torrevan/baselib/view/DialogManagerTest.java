/*
 * Checks that DialogManager reports through Point.timeEventMap how long dialogs were shown when
 * finishAllDialog closes those still open. The sleeps keep each remaining dialog open for at least
 * 200 ms before the report.
 */
package com.torrevan.baselib.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.tormerel.jtlyanalytics.Point;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import edf.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogManagerTest {

    @Rule
    public final StandInServer standIn = new StandInServer();

    @After
    public void forgetTimes() {
        // timeEventMap is static, so its entries are cleared after each test.
        Point.timeEventMap.clear();
    }

    @Test
    public void finishAllDialogReportsTheShownTimeOfEachDialogLeft() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager manager = new DialogManager();
        Dialog exit = new Dialog(activity);
        manager.addDialog(activity, exit, "ExitDialog");
        Thread.sleep(200);
        manager.addDialog(activity, new Dialog(activity), "PrivacyDialog");
        manager.addDialog(activity, new Dialog(activity), "ConfirmDialog");
        Thread.sleep(200);
        // The exit dialog is finished on its own first, so finishAllDialog handles only the two
        // added later. Both UI-LGAP and UI-LGDH must then show at least 200 ms.
        manager.finishDialog(exit, "ExitDialog");

        manager.finishAllDialog();

        assertTrue(Point.timeEventMap.get("UI-LGAP").getTimeValue() >= 200);
        assertTrue(Point.timeEventMap.get("UI-LGDH").getTimeValue() >= 200);
    }
}
