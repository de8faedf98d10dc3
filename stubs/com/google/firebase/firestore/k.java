// Stand-in for Firestore's write options.
package com.google.firebase.firestore;

public class k {
    /** Merge into the existing document. */
    public static k c() {
        return new k();
    }
}
