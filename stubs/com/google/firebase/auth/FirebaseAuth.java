// Stand-in for Firebase auth: one instance per process that signs in with id tokens issued by the
// Google sign-in stand-in. No auth server exists here.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.c.f;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {
    /** Told the auth state when it is registered and whenever the user signs in or out. */
    public interface a_2 {
        void a(FirebaseAuth auth);
    }

    private static final FirebaseAuth instance = new FirebaseAuth();

    private final List<a_2> listeners = new ArrayList<>();
    private l currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** The signed-in user, or null. */
    public l a() {
        return currentUser;
    }

    public void a(a_2 listener) {
        listeners.add(listener);
        // The listener runs here at once, inside this call on the caller's thread, where real
        // Firebase auth posts that first call to the main thread.
        listener.a(this);
    }

    public void b(a_2 listener) {
        listeners.remove(listener);
    }

    /** Signs in with a Google credential; a token that Google sign-in did not issue fails with g. */
    public f<Object> a(com.google.firebase.auth.a_2 credential) {
        GoogleSignInAccount account = GoogleSignInAccount.forIdToken(credential.getIdToken());
        if (account == null) {
            return new f<>(null, new g("The Google id token is not valid."));
        }
        currentUser = new l(account.a(), account.c(), account.e(), account.h());
        notifyListeners();
        return new f<Object>(currentUser, null);
    }

    /** Signs out. */
    public void d() {
        currentUser = null;
        notifyListeners();
    }

    private void notifyListeners() {
        for (a_2 listener : new ArrayList<>(listeners)) {
            listener.a(this);
        }
    }
}
