// Stand-in for Google Play services Tasks (see Task.java): called with a task's failure.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
