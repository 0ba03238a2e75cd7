/*
 * Each sign-in test records what the LoginListener hears in heard, as "uid token" on success or
 * "code msg" on error, so one list comparison checks both content and count. GoogleLogin and
 * HuaweiLogin are singletons, and HuaweiIdAuthManager.signedIn is static, so tearDown puts back
 * the Google availability flag, both listeners and the signed-in account after every test.
 */
package sdk.account.login.impl.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import edf.server.StandInServer;

/** The Google and Huawei sign-ins as a login screen drives them, against the sign-in stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChannelLoginTest {

    @Rule
    public final StandInServer standIn = new StandInServer();
    private final List<String> heard = new ArrayList<>();
    /**
     * Both callbacks write into the same list, so a test that expects nothing can check that it is
     * empty.
     */
    private final LoginListener listener = new LoginListener() {
        @Override
        public void onSuccess(Activity activity, String uid, String token) {
            heard.add(uid + " " + token);
        }

        @Override
        public void onError(int code, String msg) {
            heard.add(code + " " + msg);
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Restores the default of true, because one test turns Google availability off on the
        // shared instance.
        GoogleLogin.getInstance().available = true;
        GoogleLogin.getInstance().listener = null;
        HuaweiLogin.getInstance().listener = null;
        HuaweiIdAuthManager.signedIn = null;
    }

    @Test
    public void googleSignInHandsTheAccountIdAsUid() {
        GoogleLogin.getInstance().login(activity, listener);
        // login started a page for a result, and its request code is passed back so the result
        // matches the request that GoogleLogin made.
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        GoogleLogin.getInstance().onActivityResult(page.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", "g-1"));

        // The account id "g-1" from the result extra arrives as both uid and token.
        assertEquals(List.of("g-1 g-1"), heard);
    }

    @Test
    public void otherResultWithoutGoogleSdkIsIgnored() {
        // With availability off, a result with an arbitrary request code and null data must reach
        // the listener neither as success nor as error.
        GoogleLogin.getInstance().available = false;
        GoogleLogin.getInstance().onActivityResult(1, Activity.RESULT_OK, null);

        assertTrue(heard.isEmpty());
    }

    @Test
    public void huaweiPlayerFetchLogsNoAccessToken() {
        // Sets an already signed-in account so the Huawei login completes without showing a
        // sign-in page.
        HuaweiIdAuthManager.signedIn = new AuthHuaweiId("hw-1");
        HuaweiLogin.getInstance().login(activity, listener);

        // The uid comes out as "union.hw-1" and the token as "hw-1".
        assertEquals(List.of("union.hw-1 hw-1"), heard);
        // No log message may contain "token.hw-1".
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("token.hw-1"));
        }
    }
}
