// Stand-in for Firebase auth's Google credential provider.
package com.google.firebase.auth;

public class q {
    public static a_2 a(String idToken, String accessToken) {
        // The access token is dropped.
        return new a_2(idToken);
    }
}
