// Stand-in for Firebase Analytics (not served here). Carries only what the app calls; it records each call in
// FirebaseAnalytics.SENT (one line per call) and does nothing else.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {
    /** What Firebase Analytics was sent, one line per call, oldest first. */
    public static final List<String> SENT = new CopyOnWriteArrayList<>();

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) { return INSTANCE; }

    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder("logEvent ").append(name);
        if (params != null) {
            for (String key : new TreeSet<>(params.keySet())) line.append(' ').append(key).append('=').append(params.get(key));
        }
        SENT.add(line.toString());
    }

    public void setUserProperty(String name, String value) {
        SENT.add("setUserProperty " + name + "=" + value);
    }

    public void setUserId(String userId) {
        SENT.add("setUserId " + userId);
    }

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";

        private Event() {
        }
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";

        private Param() {
        }
    }
}
