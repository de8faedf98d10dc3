// Stand-in for the task API's task: a finished task holding a result or the exception that failed it.
package com.google.android.gms.c;

import android.app.Activity;

public class f<T> {
    private final T result;
    private final Exception exception;

    /** A finished task: successful when exception is null. */
    public f(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Whether the task succeeded. */
    public boolean b() {
        return exception == null;
    }

    /** The result, null for a failed task. */
    public T c() {
        return result;
    }

    /** The exception that failed the task, null for a successful one. */
    public Exception d() {
        return exception;
    }

    /** The task is finished, so the listener is called at once. */
    public f<T> a(b_2<T> listener) {
        // Runs the listener at once on the calling thread, where the real task API posts it to the
        // main thread.
        listener.a(this);
        return this;
    }

    public f<T> a(Activity activity, b_2<T> listener) {
        return a(listener);
    }

    public f<T> a(d<T> listener) {
        if (b()) {
            listener.a(result);
        }
        return this;
    }

    public f<T> a(c listener) {
        if (!b()) {
            listener.a(exception);
        }
        return this;
    }
}
