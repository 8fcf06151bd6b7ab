// Stand-in for Firebase ML Kit natural language (language identification), not served here. Carries only what the
// app calls: getInstance() and getLanguageIdentification().identifyLanguage(text). It records each text in
// FirebaseNaturalLanguage.SENT and answers "und" (undetermined) at once, identifying nothing.
package com.google.firebase.ml.naturallanguage;

import com.google.android.gms.tasks.Task;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseNaturalLanguage {
    /** The texts sent for identification, oldest first. */
    public static final List<String> SENT = new CopyOnWriteArrayList<>();

    private static final FirebaseNaturalLanguage INSTANCE = new FirebaseNaturalLanguage();

    private final LanguageIdentification languageIdentification = new LanguageIdentification();

    public static FirebaseNaturalLanguage getInstance() { return INSTANCE; }

    public LanguageIdentification getLanguageIdentification() { return languageIdentification; }

    public static class LanguageIdentification {
        public Task<String> identifyLanguage(String text) {
            SENT.add(text);
            return Task.succeeded("und");
        }
    }
}
