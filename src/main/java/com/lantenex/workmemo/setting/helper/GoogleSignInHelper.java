/*
 * Wraps Google sign-in and Firebase Auth for one activity. connect must run first, because it sets
 * firebaseAuth, stores the callback and builds googleClient, and the other methods use these.
 * signIn starts an activity for result tagged with RC_SIGN_IN. The host activity forwards
 * onActivityResult to handleActivityResult, which gives the parsed result to its listener, and the
 * host then passes the account to firebaseAuthWithGoogle.
 */
package com.lantenex.workmemo.setting.helper;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.f;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.g;
import com.google.firebase.auth.j;
import com.google.firebase.auth.k;
import com.google.firebase.auth.q;
import com.google.firebase.auth.w;
import com.lantenex.workmemo.R;
import com.lantenex.workmemo.common.prefs.Logger;

public class GoogleSignInHelper {
    public interface SignInResultListener {
        void onResult(com.google.android.gms.auth.api.signin.b_2 signInResult);
    }

    private final String TAG = GoogleSignInHelper.class.getName();
    /**
     * Tags the sign-in request, so handleActivityResult can ignore results that belong to other
     * requests.
     */
    private final int RC_SIGN_IN = 1000;
    private AppCompatActivity activity;
    private FirebaseAuth firebaseAuth;
    private FirebaseAuth.a_2 authStateListener;
    private f googleClient;

    public GoogleSignInHelper(AppCompatActivity _activity) {
        activity = _activity;
    }

    /**
     * Depends on connect having set both fields. SettingActivity calls it from onStart.
     */
    public void addAuthListener() {
        firebaseAuth.a(authStateListener);
    }

    /**
     * REQ Google SignIn
     */
    public void handleActivityResult(int requestCode,
                                      int resultCode,
                                      Intent data,
                                      SignInResultListener listener) {
        // Results with any other request code are dropped without calling the listener. A null
        // listener also drops the parsed result.
        if (requestCode == RC_SIGN_IN) {
            com.google.android.gms.auth.api.signin.b_2 result = com.google.android.gms.auth.api.a_2.h.a(data);
            if (listener != null) {
                listener.onResult(result);
            }
        }
    }

    /**
     * The completion listener is bound to the activity. Nothing is returned to the caller; the
     * outcome only shows as a toast or in log lines.
     */
    public void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {
        Logger.debug(TAG, "firebaseAuthWithGoogle:" + acct.a());
        com.google.firebase.auth.a_2 credential = q.a(acct.b(), null);
        firebaseAuth.a(credential)
                .a(activity, new com.google.android.gms.c.b_2<Object>() {
                    @Override
                    public void a(com.google.android.gms.c.f<Object> task) {
                        Logger.debug(TAG, "signInWithCredential:onComplete:" + task.b());

                        // If sign in fails, display a message to the user.
                        if (!task.b()) {
                            Logger.warn(TAG, "signInWithCredential", task.d());
                            Toast.makeText(activity, "Authentication failed.",
                                    Toast.LENGTH_SHORT).show();

                            // error_msg ends as one of three labels chosen by the exception's
                            // type, or stays empty for any other exception. Because it starts
                            // empty, the first block's append and the second block's assignment
                            // give the same label.
                            String error_msg = "";
                            try {
                                throw task.d();
                            } catch(k e) {
                                error_msg += "error_weak_password";
                            } catch(g e) {
                                error_msg += "error_invalid_email";
                            } catch(j e) {
                                error_msg += "error_user_exists";
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage());
                            }
                            try {
                                throw task.d();
                            } catch(k e) {
                                error_msg = "error_weak_password";
                            } catch(g e) {
                                error_msg = "error_invalid_email";
                            } catch(j e) {
                                error_msg = "error_user_exists";
                            } catch (Exception e) {
                                // other errors were already logged above
                            }
                            Logger.error(TAG, "error_msg:::" + error_msg);
                        } else {
                            w user = new w.a_2()
                                    .a(acct.e())
                                    .a(acct.h())
                                    .a();
                            firebaseAuth.a().a(user);
                        }
                    }
                });
    }

    /**
     * Must run before every other method here. The connection-failure callback is bound to the
     * activity together with the client, and the options use the default_web_client_id string
     * resource. authListener is only stored here; addAuthListener hands it to FirebaseAuth.
     */
    public void connect(FirebaseAuth.a_2 authListener, f.c connCallback) {
        firebaseAuth = FirebaseAuth.getInstance();

        GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.f)
                .a(activity.getString(R.string.default_web_client_id))
                .b()
                .d();

        authStateListener = authListener;

        googleClient = new f.a_2(activity)
                .a(activity, connCallback)
                .a(com.google.android.gms.auth.api.a_2.e_3, gso)
                .b();
    }

    /**
     * Does nothing if connect has not stored a listener.
     */
    public void removeAuthListener() {
        if (authStateListener != null) {
            firebaseAuth.b(authStateListener);
        }
    }

    public void signIn() {
        Intent signInIntent = com.google.android.gms.auth.api.a_2.h.a(googleClient);
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Ends with activity.finish(), so the host screen closes after the toast is posted.
     */
    public void signOut() {
        googleClient.i();
        FirebaseAuth.getInstance().d();
        Toast.makeText(activity, R.string.user_logout, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
