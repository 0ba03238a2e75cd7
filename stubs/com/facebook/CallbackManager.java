// Stand-in for the Facebook SDK (com.facebook.CallbackManager, facebook-core): routes an activity result to the callback registered for its request code.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    /** Takes the result of one request code; answers whether it handled it. */
    public interface ResultHandler {
        boolean onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, ResultHandler> handlers = new HashMap<>();

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void registerCallback(int requestCode, ResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultHandler handler = handlers.get(requestCode);
        return handler != null && handler.onActivityResult(resultCode, data);
    }
}
