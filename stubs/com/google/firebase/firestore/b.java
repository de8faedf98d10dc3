// Stand-in for a Firestore collection reference.
package com.google.firebase.firestore;

public class b {
    private final f store;
    private final String path;

    b(f store, String path) {
        this.store = store;
        this.path = path;
    }

    /**
     * No path check, unlike Firestore, which throws.
     */
    public e a(String documentId) {
        return new e(store, path + "/" + documentId);
    }
}
