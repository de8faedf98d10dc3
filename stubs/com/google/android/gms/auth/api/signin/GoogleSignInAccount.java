// Stand-in for a signed-in Google account. It also keeps the id tokens that sign-in issued, which
// the Firebase auth stand-in accepts as Google credentials.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GoogleSignInAccount {
    private static final Map<String, GoogleSignInAccount> issued = new ConcurrentHashMap<>();

    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    private GoogleSignInAccount(String email, String displayName, Uri photoUrl) {
        // The same email is always the same account id; every sign-in gets a new token.
        this.id = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
        // The id token here is a random UUID kept in a process-wide map, not a signed token with
        // an expiry, and it is accepted until revokeAll clears the map.
        this.idToken = UUID.randomUUID().toString();
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public static GoogleSignInAccount issue(String email, String displayName, Uri photoUrl) {
        GoogleSignInAccount account = new GoogleSignInAccount(email, displayName, photoUrl);
        issued.put(account.idToken, account);
        return account;
    }

    /** The account that an id token was issued to, or null for a token never issued or revoked. */
    public static GoogleSignInAccount forIdToken(String idToken) {
        return idToken == null ? null : issued.get(idToken);
    }

    public static void revokeAll() {
        issued.clear();
    }

    public String a() {
        return id;
    }

    public String b() {
        return idToken;
    }

    public String c() {
        return email;
    }

    public String e() {
        return displayName;
    }

    public Uri h() {
        return photoUrl;
    }
}
