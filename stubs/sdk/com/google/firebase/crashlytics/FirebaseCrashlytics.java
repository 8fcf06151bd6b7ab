// Stand-in for Firebase Crashlytics (not served here). Carries only what the app calls; it records each call in
// FirebaseCrashlytics.SENT (one line per call) and does nothing else.
package com.google.firebase.crashlytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseCrashlytics {
    /** What Crashlytics was sent, one line per call, oldest first. */
    public static final List<String> SENT = new CopyOnWriteArrayList<>();

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void log(String message) {
        SENT.add("log " + message);
    }

    public void setCustomKey(String key, String value) {
        SENT.add("setCustomKey " + key + "=" + value);
    }

    public void setUserId(String userId) {
        SENT.add("setUserId " + userId);
    }
}
