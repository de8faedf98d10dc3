/*
 * Interface pairing a boolean-flag method returning f<n> with a String-returning method.
 */
package com.google.firebase.a;

import com.google.android.gms.c.f;
import com.google.firebase.auth.n;

public interface a_2 {
    f<n> a(boolean flag);

    String b();
}
