// Stand-in for a Firebase auth credential: a Google id token.
package com.google.firebase.auth;

public class a_2 {
    private final String idToken;

    a_2(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
