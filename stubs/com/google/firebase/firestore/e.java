// Stand-in for a Firestore document reference. Every call finishes at once, successfully.
package com.google.firebase.firestore;

import java.util.Map;

public class e {
    private final f store;
    private final String path;

    e(f store, String path) {
        this.store = store;
        this.path = path;
    }

    /** Reads the document. */
    public com.google.android.gms.c.f<c> d() {
        return new com.google.android.gms.c.f<>(new c(store.read(path)), null);
    }

    /** Writes the fields, merged into what is there (the only option, k.c(), is merge). */
    public com.google.android.gms.c.f<Void> a(Map<String, Object> fields, k options) {
        // options is never read, so every write merges, which Firestore does only when asked to
        // merge.
        store.merge(path, fields);
        return new com.google.android.gms.c.f<>(null, null);
    }

    /** Deletes the document. */
    public com.google.android.gms.c.f<Void> c() {
        store.delete(path);
        return new com.google.android.gms.c.f<>(null, null);
    }
}
