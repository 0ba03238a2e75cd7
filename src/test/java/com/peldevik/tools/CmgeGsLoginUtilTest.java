/*
 * Loads the Google sign-in plugin by class name through ReflexUtil and drives it as a host would:
 * init, then loginPrepare with a result listener, then sign-in flows whose activity results are
 * fed back by hand. The listener adds one line per reported result, so the final list shows which
 * results were reported and in what order.
 */
package com.peldevik.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.peldevik.reflex.tools.ICmgeThirdLogin;
import com.peldevik.reflex.tools.ReflexUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CmgeGsLoginUtilTest {
    @Test
    public void pluginLoadedByNameSignsInTheChosenGoogleAccount() throws Exception {
        List<String> results = new ArrayList<>();
        // Created only by reflection, so the test uses it through the ICmgeThirdLogin interface,
        // as callers that know just the name would.
        ICmgeThirdLogin plugin = (ICmgeThirdLogin) ReflexUtil.newInstance("com.peldevik.tools.CmgeGsLoginUtil");
        assertTrue(plugin.init(RuntimeEnvironment.getApplication()));
        plugin.loginPrepare((ok, uid, token, ext) -> results.add(ok + " " + uid + " " + ext), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Automatic login must start an activity for result, and its request code must equal
        // getRequestCode; that is the code setActivityResult is then given.
        plugin.autoMaticallLogin(activity);
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(plugin.getRequestCode(), signIn.requestCode);
        // RESULT_OK with an account extra gives the success line: true, uid g-42 and error code 0.
        plugin.setActivityResult(signIn.requestCode, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", "g-42"));

        // Button 0 starts a second sign-in, and cancelling it gives the failure line with code -1.
        plugin.getButtonView(activity, 0).performClick();
        signIn = shadowOf(activity).getNextStartedActivityForResult();
        plugin.setActivityResult(signIn.requestCode, Activity.RESULT_CANCELED, null);
        // This result is expected to be ignored, because the list must end with exactly two lines.
        plugin.setActivityResult(1, Activity.RESULT_OK, null);

        assertEquals(List.of("true g-42 {EXT_KEY_ERRORCODE=0, EXT_KEY_ERRORDECS=success}",
                "false null {EXT_KEY_ERRORCODE=-1, EXT_KEY_ERRORDECS=Google login failed}"), results);
    }
}
