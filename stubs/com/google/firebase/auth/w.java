// Stand-in for a Firebase auth profile change and its builder.
package com.google.firebase.auth;

import android.net.Uri;

public class w {
    final String displayName;
    final Uri photoUrl;

    private w(String displayName, Uri photoUrl) {
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public static class a_2 {
        private String displayName;
        private Uri photoUrl;

        public a_2 a(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public a_2 a(Uri photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

        /**
         * Null stands for both unset and cleared here; Firebase keeps them apart.
         */
        public w a() {
            return new w(displayName, photoUrl);
        }
    }
}
