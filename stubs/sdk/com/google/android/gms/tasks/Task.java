// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks; its AAR needs
// play-services-basement, which this build does not carry). Only what the app and the Firebase stand-in use: an
// already succeeded task that calls each success listener added to it at once, on the caller's thread.
package com.google.android.gms.tasks;

public final class Task<T> {
    private final T result;

    private Task(T result) {
        this.result = result;
    }

    public static <T> Task<T> succeeded(T result) { return new Task<>(result); }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        listener.onSuccess(result);
        return this;
    }

    /** The task never fails, so the listener is never called. */
    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
