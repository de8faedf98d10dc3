// Stand-in for a Firebase auth user.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.c.f;

public class l {
    private final String uid;
    private final String email;
    private String displayName;
    private Uri photoUrl;

    l(String uid, String email, String displayName, Uri photoUrl) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String a() {
        return uid;
    }

    public String f() {
        return email;
    }

    public Uri e() {
        return photoUrl;
    }

    /** Applies the profile change's display name and photo. */
    public f<Void> a(w request) {
        // A field the request left unset is cleared here, where real Firebase auth leaves unset
        // fields as they were.
        displayName = request.displayName;
        photoUrl = request.photoUrl;
        return new f<>(null, null);
    }

    @Override
    public String toString() {
        return "l{" + uid + ", " + email + ", " + displayName + "}";
    }
}
