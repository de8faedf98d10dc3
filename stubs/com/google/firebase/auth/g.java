// Stand-in for the Firebase auth exception thrown when the credential is not valid.
package com.google.firebase.auth;

public class g extends Exception {
    public g(String message) {
        super(message);
    }
}
