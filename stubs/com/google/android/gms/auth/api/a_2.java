// Stand-in for Google sign-in's entry points. There is no account picker here: whoever answers the
// sign-in Intent puts the chosen account in the result Intent's extras, under the keys below.
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.b_2;
import com.google.android.gms.common.api.f;

public class a_2 {
    /** The sign-in API that a client is built with. */
    public static final String e_3 = "auth.api.GOOGLE_SIGN_IN";

    public static class h {
        public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
        public static final String EXTRA_CLIENT_ID = "client_id";
        public static final String EXTRA_EMAIL = "email";
        public static final String EXTRA_DISPLAY_NAME = "display_name";
        public static final String EXTRA_PHOTO_URI = "photo_uri";

        /** The Intent that asks for an account, naming the web client that wants its id token. */
        public static Intent a(f client) {
            return new Intent(ACTION_SIGN_IN).putExtra(EXTRA_CLIENT_ID, client.getOptions().getServerClientId());
        }

        /** A result without an email is a failed sign-in; else an account with a fresh id token. */
        public static b_2 a(Intent data) {
            String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
            if (email == null) {
                return new b_2(null);
            }
            String photo = data.getStringExtra(EXTRA_PHOTO_URI);
            return new b_2(GoogleSignInAccount.issue(email, data.getStringExtra(EXTRA_DISPLAY_NAME),
                    photo == null ? null : Uri.parse(photo)));
        }
    }
}
