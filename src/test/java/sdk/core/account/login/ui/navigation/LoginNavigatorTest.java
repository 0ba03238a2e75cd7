/*
 * Tests LoginNavigator's back and reload on a built LoginContainerActivity. The static backStack
 * is cleared before and after each test so only that activity's first page is on it.
 */
package sdk.core.account.login.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrevan.logic.login.ui.activity.LoginContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import edf.server.StandInServer;

/** The login screen's page stack with its first page shown. */
@RunWith(RobolectricTestRunner.class)
public class LoginNavigatorTest {

    @Rule
    public final StandInServer standIn = new StandInServer();
    private LoginContainerActivity page;

    @Before
    public void setUp() {
        // Cleared before the activity is built, so the only entry is the page that the activity
        // shows.
        LoginNavigator.backStack.clear();
        page = Robolectric.buildActivity(LoginContainerActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        LoginNavigator.backStack.clear();
        // Drops the navigator singleton's reference to this test's activity.
        LoginNavigator.getInstance().setActivity(null);
    }

    @Test
    public void backFromTheFirstPageClosesTheScreen() {
        LoginNavigator.getInstance().back();

        assertTrue(page.isFinishing());
    }

    @Test
    public void reloadingTheFirstPageReplacesItsView() {
        LoginNavigator.getInstance().reloadCurrentView();

        // After a reload, the container holds exactly one view and the stack still has one entry,
        // so the page was replaced and not pushed.
        assertEquals(1, page.getContainerLayout().getChildCount());
        assertEquals(1, LoginNavigator.backStack.size());
    }
}
