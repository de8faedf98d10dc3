// Stand-in for the Firebase auth exception thrown when the password is too weak.
package com.google.firebase.auth;

public class k extends Exception {
}
