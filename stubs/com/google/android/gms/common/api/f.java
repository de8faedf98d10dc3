// Stand-in for the Google API client: it carries the sign-in options; no Play services exist here.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class f {
    /** Told when the client cannot connect; this client always connects, so it is never called. */
    public interface c {
        void a(com.google.android.gms.common.a_2 result);
    }

    public static class a_2 {
        private GoogleSignInOptions options;

        public a_2(Context context) {
        }

        /** Ties the client to the activity's lifecycle; nothing here needs it. */
        public a_2 a(FragmentActivity activity, c listener) {
            return this;
        }

        public a_2 a(String api, GoogleSignInOptions options) {
            this.options = options;
            return this;
        }

        public f b() {
            return new f(options);
        }
    }

    private final GoogleSignInOptions options;

    private f(GoogleSignInOptions options) {
        this.options = options;
    }

    public GoogleSignInOptions getOptions() {
        return options;
    }

    /** Signs out of Google: every id token issued so far stops being accepted. */
    public void i() {
        // Here signing out makes every token issued so far fail in FirebaseAuth, though a real
        // Google id token stays valid until it expires.
        GoogleSignInAccount.revokeAll();
    }
}
