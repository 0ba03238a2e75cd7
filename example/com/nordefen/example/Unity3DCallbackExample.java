package com.nordefen.example;

import android.app.Application;

import com.nordefen.Unity3DCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The JSON callback bridge: each result the SDK side reports through Unity3DCallback reaches
 * Unity's "callback" object as OnSDKCallback. The UnityPlayer stand-in prints each message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Unity3DCallbackExample {
    @Test
    public void run() {
        Unity3DCallback.doInitResultCallback(0, "init success");
        Unity3DCallback.doLoginResultCallback(0, "{\"userId\":\"100001\"}");
        Unity3DCallback.doLoginOutCallback(0, "logout");
        Unity3DCallback.doPayCallback(1, "payCancel");
        Unity3DCallback.doAdLoaderCallback(0, "loaded");
        Unity3DCallback.doAdShowCallback(0, null);
    }
}
