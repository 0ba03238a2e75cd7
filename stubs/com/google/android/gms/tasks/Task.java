// Stand-in for Google Play services (play-services-tasks): a Task, here always already complete,
// so its listeners run at once.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
