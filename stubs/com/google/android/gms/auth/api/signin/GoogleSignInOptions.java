// Stand-in for Google sign-in's options and their builder.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /** The default sign-in: the account's id and profile. */
    public static final GoogleSignInOptions f = new GoogleSignInOptions(null);

    private final String serverClientId;

    private GoogleSignInOptions(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public String getServerClientId() {
        return serverClientId;
    }

    public static class a_2 {
        private String serverClientId;

        public a_2(GoogleSignInOptions base) {
            serverClientId = base.serverClientId;
        }

        /** Asks for an id token for this web client. */
        public a_2 a(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        /** Asks for the email address, which every account here has. */
        public a_2 b() {
            // This stub adds nothing for the email, but real Google sign-in gives a null email
            // unless it was asked for.
            return this;
        }

        public GoogleSignInOptions d() {
            return new GoogleSignInOptions(serverClientId);
        }
    }
}
