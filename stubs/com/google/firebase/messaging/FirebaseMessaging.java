package com.google.firebase.messaging;

import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Firebase Messaging, which Maven Central does not serve: topic subscriptions are
 * kept in memory and written to the device log (tag "FirebaseMessaging"), as no push server is
 * reachable. Only the members the app calls.
 */
public final class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        if (topics.add(topic)) {
            Log.i(TAG, "subscribed to topic " + topic);
        }
    }
}
