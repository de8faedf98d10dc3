// Stand-in for a Firestore document snapshot.
package com.google.firebase.firestore;

import java.util.Map;

public class c {
    private final Map<String, Object> data;

    c(Map<String, Object> data) {
        this.data = data;
    }

    /** Whether the document exists. */
    public boolean b() {
        return data != null;
    }

    /** The document's fields, null when it does not exist. */
    public Map<String, Object> c() {
        return data;
    }
}
