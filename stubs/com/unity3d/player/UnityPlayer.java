// Stand-in for Unity's com.unity3d.player.UnityPlayer (Unity's classes.jar): the activity the
// Unity player runs in, and UnitySendMessage, which here prints each message and keeps it.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** Set by UnityPlayerActivity.onCreate, as Unity's player sets it for its activity. */
    public static Activity currentActivity;

    /** Every message sent to Unity, in order, as "gameObject.method: message". */
    public static final List<String> messages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + ": " + message;
        messages.add(line);
        System.out.println("Unity <- " + line);
    }
}
