// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): keeps the events it was told.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps events and settings in memory and sends nothing; its app instance id is a new random one
 * in each process rather than kept across launches.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** Logged events in order: name and parameters. */
    public final List<Map.Entry<String, Bundle>> events = Collections.synchronizedList(new ArrayList<Map.Entry<String, Bundle>>());
    public boolean collectionEnabled;
    public String userId;
    /** One id per app install, as Firebase makes it. */
    private final String appInstanceId = UUID.randomUUID().toString();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new AbstractMap.SimpleEntry<>(name, params));
    }

    public void setUserId(String id) {
        userId = id;
    }

    /** A finished task holding this install's id. */
    public Task<String> getAppInstanceId() {
        // The task is already complete, so its listeners run at once.
        return new Task<>(appInstanceId);
    }

    public static class Param {
        public static final String NUMBER_OF_PASSENGERS = "number_of_passengers";
        public static final String PRICE = "price";
        public static final String CURRENCY = "currency";
        public static final String QUANTITY = "quantity";
        public static final String ITEM_ID = "item_id";
        public static final String TRANSACTION_ID = "transaction_id";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String LEVEL = "level";
    }

    public static class Event {
        public static final String LOGIN = "login";
        public static final String PURCHASE = "purchase";
        public static final String SIGN_UP = "sign_up";
        public static final String LEVEL_UP = "level_up";
        public static final String TUTORIAL_COMPLETE = "tutorial_complete";
    }
}
