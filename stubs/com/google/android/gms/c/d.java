// Stand-in for the task API's on-success listener.
package com.google.android.gms.c;

public interface d<T> {
    void a(T result);
}
