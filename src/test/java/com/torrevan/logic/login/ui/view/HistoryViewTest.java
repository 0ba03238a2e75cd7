/*
 * Drives the login screen's history page in Robolectric through taps on its real views, against
 * the server of the StandInServer rule. The first test signs two accounts in so the device stores
 * both, logs out, opens the login screen through LoginManager, then deletes the row it selected
 * and taps login; the session must end up on the other account. The second test stores one account
 * through AccountHelper, puts a HistoryView on a plain activity, opens its account popup and taps
 * the footer row with raw touch events; the popup must stay shown. The game callback logs into
 * heard, and UserSession's static fields show who is signed in.
 */
package com.torrevan.logic.login.ui.view;

import static edf.server.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.torrevan.baselib.utils.AccountHelper;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.logic.login.bean.response.LoginResult;
import com.torrevan.logic.login.ui.activity.LoginContainerActivity;
import com.torrevan.logic.manager.IGameCallBack;
import com.torrevan.logic.manager.SdkApiManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import edf.server.AccountArea;
import edf.server.StandInServer;
import gamesdk.channel.core.api.login.LoginManager;
import gamesdk.login.core.api.AccountApi;
import sdk.login.core.data.UserSession;

/** The history page of the login screen, as the user taps it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryViewTest {

    /**
     * Before each test the rule starts a server and points the edf.host property at it. After the
     * test it waits for one analytics click to go out, restores the property and stops the server.
     */
    @Rule
    public final StandInServer standIn = new StandInServer();
    /**
     * Each answer the game callback receives, as "login <userId>" or "<code> <msg>". It is cleared
     * after the setup logins, so only later answers remain in it.
     */
    private final List<String> heard = new ArrayList<>();

    private final IGameCallBack<LoginResult> game = new IGameCallBack<LoginResult>() {
        @Override
        public void onSuccess(LoginResult result) {
            heard.add("login " + result.userId);
        }

        @Override
        public void onFailure(int code, String msg) {
            heard.add(code + " " + msg);
        }
    };

    @Test
    public void deletingTheSelectedSecondAccountThenLoggingInDoesNotSignItIn() throws Exception {
        // addAccount returns each account's id. older and newer are compared with
        // UserSession.userId to tell which account the session holds.
        AccountArea accounts = standIn.server.area(AccountArea.class);
        long older = accounts.addAccount("player01", "secret123");
        long newer = accounts.addAccount("player02", "secret123");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StandInServer.initSdk(activity);
        // both signed in on this device before (the password page's login), player02 last
        LoginManager.getInstance().setLoginCallback(game);
        AccountApi.customerLogin(activity, "player01", "secret123");
        // await idles the main looper for up to about ten seconds (1000 rounds of 10 ms) until
        // player01's id is in the session. The second login starts only after that, so player02
        // really is the last account signed in.
        await(() -> UserSession.userId == older);
        AccountApi.customerLogin(activity, "player02", "secret123");
        await(() -> UserSession.userId == newer);
        // Logging out leaves both accounts stored on the device with nobody signed in.
        SdkApiManager.getInstance().doLogout(activity);
        heard.clear();

        LoginManager.getInstance().login(activity, game);
        // Robolectric does not launch the activity that login started. Its intent is taken from
        // the game activity's shadow and built into a real LoginContainerActivity.
        LoginContainerActivity page = Robolectric.buildActivity(LoginContainerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The cast only works if the history page is the container's first child; any other page
        // there throws ClassCastException.
        HistoryView history = (HistoryView) page.getContainerLayout().getChildAt(0);
        page.privacyCheckBox.setChecked(true);
        // pick the second row, player01
        history.commonlyUsedView.performClick();
        // The list lives in the popup's content view, so it is looked up there, by a resource id
        // resolved from its name at run time.
        ListView list = history.accountPopup.getContentView().findViewById(GetResUtils.getId(page, "account_list_lv"));
        // Idling lets the popup's list lay out its rows, so getChildAt returns views instead of
        // null.
        ShadowLooper.idleMainLooper();
        // performItemClick hands the row view, its position and its id to the list's item
        // listener, as a real tap would.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // delete it: the list again, delete, its row's delete icon, confirm
        history.commonlyUsedView.performClick();
        history.deleteAccountView.performClick();
        // Delete mode changes the rows, so they are laid out again before the delete icon of the
        // second row is looked up.
        ShadowLooper.idleMainLooper();
        list.getChildAt(1).findViewById(GetResUtils.getId(page, "login_account_list_delete")).performClick();
        // The confirmation shows as the latest dialog. Its confirm button commits the deletion.
        ShadowDialog.getLatestDialog().findViewById(GetResUtils.getId(page, "edf_confirm_dialog_confirm_btn")).performClick();
        // The popup is closed by hand before the login button is tapped.
        history.accountPopup.dismiss();
        history.loginButton.performClick();
        // This waits on loggedIn rather than on one id, so the assertion below can tell which of
        // the two accounts the login picked.
        await(() -> UserSession.loggedIn);

        // The deleted player01 must not be signed in. The login falls to newer, the account still
        // stored.
        assertEquals(newer, UserSession.userId);
    }

    @Test
    public void tappingTheAccountListFooterBetweenItsButtonsKeepsTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One stored account gives the popup's list one account row followed by its footer row.
        AccountHelper.updateAccount(activity, "player01", 10000001L, "token-1", 2, true, System.currentTimeMillis());
        HistoryView history = new HistoryView(activity, null);
        // Attaching the view with setContentView lets it be measured and laid out without the
        // login screen around it.
        activity.setContentView(history);
        ShadowLooper.idleMainLooper();
        history.commonlyUsedView.performClick();
        ShadowLooper.idleMainLooper();
        ListView list = history.accountPopup.getContentView().findViewById(GetResUtils.getId(activity, "account_list_lv"));
        // the footer row follows the one account: tap it above the spacer between add and delete
        View footer = list.getChildAt(1);
        // Coordinates are in the list's space: the footer's left edge plus the spacer's left
        // inside it, and one pixel below the footer's top. Example: a footer at left 0 and top 120
        // with the spacer at left 300 gives the tap point (300, 121).
        float x = footer.getLeft() + history.addAccountMidView.getLeft();
        float y = footer.getTop() + 1;
        long now = SystemClock.uptimeMillis();
        // A DOWN and then an UP 50 ms later at the same point make one tap. Both events share the
        // down time, as one gesture's events must.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Delayed tasks run too, so a dismissal posted with a delay would already have happened
        // before the check.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();

        assertTrue(history.accountPopup.isShowing());
    }
}
