// Stand-in for the Firebase auth id-token result, named only by com.google.firebase.a.a_2.
package com.google.firebase.auth;

public class n {
}
