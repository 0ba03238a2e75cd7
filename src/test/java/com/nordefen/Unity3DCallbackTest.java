/*
 * Checks that login and pay results passed to Unity3DCallback reach Unity as OnSDKCallback
 * messages to the callback object. Each carries JSON with callbackType and code, and data only
 * when it is non-null.
 */
package com.nordefen;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Unity3DCallbackTest {
    @Test
    public void resultsReachUnityAsJson() {
        // UnityPlayer.messages is static, so it is emptied first to keep earlier messages out of
        // the comparison.
        UnityPlayer.messages.clear();
        Unity3DCallback.doLoginResultCallback(0, "u1");
        Unity3DCallback.doPayCallback(1, null);
        assertEquals(List.of("callback.OnSDKCallback: {\"callbackType\":\"login\",\"code\":0,\"data\":\"u1\"}",
                "callback.OnSDKCallback: {\"callbackType\":\"buy\",\"code\":1}"), UnityPlayer.messages);
    }
}
