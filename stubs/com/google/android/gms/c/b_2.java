// Stand-in for the task API's on-complete listener.
package com.google.android.gms.c;

public interface b_2<T> {
    void a(f<T> task);
}
