/*
 * Posts JSON with HttpUtils.doPost to a path the rule's server answers with 404, and checks what
 * comes back.
 */
package com.unity3d.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import edf.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilsTest {

    @Rule
    public final StandInServer standIn = new StandInServer();

    @Test
    public void postIsSentAndTheServersStatusComesBack() {
        // The 404 comes back as a JSON string with code -1 and the status in msg; no exception is
        // thrown.
        assertEquals("{\"code\":-1,\"msg\":\"http status 404\"}",
                HttpUtils.doPost(standIn.server.url() + "/unity/order", "{\"orderId\":\"o-1\"}"));
    }
}
