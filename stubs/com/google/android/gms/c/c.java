// Stand-in for the task API's on-failure listener.
package com.google.android.gms.c;

public interface c {
    void a(Exception exception);
}
