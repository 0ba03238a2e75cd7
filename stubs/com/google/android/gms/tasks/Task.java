// Stand-in for Google Play services (play-services-tasks): a Task, here always already complete
// with its result, so its listeners run at once.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {
    private final T result;

    public Task() {
        this(null);
    }

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    /** A complete task has not failed, so the listener is not called. */
    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
