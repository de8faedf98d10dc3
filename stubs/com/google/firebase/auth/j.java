// Stand-in for the Firebase auth exception thrown when the account already exists.
package com.google.firebase.auth;

public class j extends Exception {
}
