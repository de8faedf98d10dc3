/*
 * Runs the settings screen: it shows whether a user is signed in, and a tap on the login row
 * either starts Google sign-in or, after a server version check, opens an account menu to save
 * memos to the server, load them back, or sign out. GoogleSignInHelper handles sign-in and holds
 * the callback passed to connect, which calls updateLoginUi to change the row's look, its click
 * action and the stored user id and email. FirestoreMemoHelper does the server reads and writes.
 * The dialog field holds the loading, menu or update dialog currently shown, so each flow
 * dismisses it before replacing it.
 */
package com.lantenex.workmemo.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.d.g;
import com.a.a.e_2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.f;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.l;
import com.google.firebase.firestore.c;
import com.lantenex.workmemo.R;
import com.lantenex.workmemo.common.db.MemoDbHelper;
import com.lantenex.workmemo.common.dialog.LoadingDialog;
import com.lantenex.workmemo.common.model.Memo;
import com.lantenex.workmemo.common.prefs.AlertDialogs;
import com.lantenex.workmemo.common.prefs.Logger;
import com.lantenex.workmemo.setting.helper.FirestoreMemoHelper;
import com.lantenex.workmemo.setting.helper.GoogleSignInHelper;
import com.lantenex.workmemo.setting.memo.EditMemoSettingActivity;
import com.lantenex.workmemo.setting.user.UserSettings;

import java.util.ArrayList;
import java.util.Map;

public class SettingActivity extends AppCompatActivity
{
    private final String TAG = SettingActivity.class.getName();

    private Context context;
    private GoogleSignInHelper googleHelper;
    private FirestoreMemoHelper firestoreHelper;
    private LinearLayout loginLayout;
    private LinearLayout memoSettingLayout;
    private ImageView profileImage;
    private ImageView logoImage;
    private TextView loginIdText = null;
    private Dialog dialog;
    private AdView adView;

    /**
     * Opens EditMemoSettingActivity. It is attached only to memoSettingLayout, and the identity
     * check means it does nothing on any other view.
     */
    private View.OnClickListener memoSettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v == memoSettingLayout) {
                Intent intent = new Intent(context, EditMemoSettingActivity.class);
                startActivity(intent);
            }
        }
    };

    /**
     * Looks up the adView in the activity_setting layout, so it must run after setContentView;
     * onCreate calls it last.
     */
    private void initAds() {
        adView = findViewById(R.id.adView);
        c_2 adRequest = new c_2.a_2().a();

        adView.a(adRequest);
    }

    /**
     * Both values are passed as null, so a signed-in call through this overload leaves the stored
     * id and email untouched.
     */
    private void updateLoginUi(boolean _isLogin) {
        updateLoginUi(_isLogin, null, null);
    }

    /**
     * When signed in, it prepares the Firestore helper, stores any uid and email that are not
     * null, shows the logo and makes the login row open the account menu. When signed out, it
     * resets the label, removes both stored values, shows the grey placeholder icon and makes the
     * row start Google sign-in. The click listener is replaced on every call, so the row's action
     * always matches the last state passed in.
     */
    private void updateLoginUi(boolean _isLogin, String uid, String email) {
        if (_isLogin) {
            // This must run before any account-menu action, because FirestoreMemoHelper only gets
            // its database object in init. It relies on firestoreHelper already existing, which
            // initAuth sets up in onCreate, before onStart attaches the callback that leads here.
            firestoreHelper.init();
            // A null uid, as passed from onActivityResult, keeps whatever id was stored before.
            if (uid != null) {
                UserSettings.setUserId(context, uid);
            }
            if (email != null) {
                UserSettings.setUserEmail(context, email);
            }

            logoImage.setVisibility(View.VISIBLE);
            loginLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAccountDialog();
                }
            });
        } else {
            loginIdText.setText(R.string.sign_in);
            UserSettings.removeUserId(context);
            UserSettings.removeUserEmail(context);
            logoImage.setVisibility(View.GONE);
            profileImage.setBackgroundColor(Color.parseColor("#cccccc"));
            profileImage.setImageResource(R.drawable.baseline_person_black_48);
            loginLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    googleHelper.signIn();
                }
            });
        }
    }

    /**
     * Caches the views that updateLoginUi and the sign-in callbacks write to. It must run before
     * initAuth, because initAuth calls updateLoginUi(false) at once, and that uses loginIdText,
     * logoImage and profileImage.
     */
    private void bindViews() {
        loginLayout = findViewById(R.id.ll_login);
        profileImage = findViewById(R.id.iv_login);
        logoImage = findViewById(R.id.iv_login_logo);

        memoSettingLayout = findViewById(R.id.ll_memo_setting);
        memoSettingLayout.setOnClickListener(memoSettingClickListener);

        loginIdText = findViewById(R.id.tv_login_id);
    }

    /**
     * Starts with the signed-out look, then builds the sign-in helper with two callbacks. The
     * first reacts to the object returned by firebaseAuth.a(), and the second shows a connection
     * failure as a toast. The first is only handed to FirebaseAuth in addAuthListener from
     * onStart, after firestoreHelper below has been created.
     */
    private void initAuth() {
        // googleHelper is still null here, but the click listener set by this call reads the field
        // only when the row is tapped.
        updateLoginUi(false);

        googleHelper = new GoogleSignInHelper(this);
        googleHelper.connect(new FirebaseAuth.a_2() {
            @Override
            public void a(FirebaseAuth firebaseAuth) {
                l user = firebaseAuth.a();
                Log.i("TEST", "user:::" + user);
                // A non-null value switches to the signed-in look. The label shows user.f(), the
                // grey background is cleared so the loaded image shows instead, and user.f() is
                // also passed on as the email to store.
                if (user != null) {
                    loginIdText.setText("" + user.f());

                    Log.i("TEST", "user.getPhotoUrl():::" + user.e());
                    profileImage.setBackgroundResource(0);
                    e_2.b(context)
                            .a(user.e())
                            .a()
                            .a(true)
                            .a(new g[]{new a.a.a.a.a_2(context)})
                            .a(profileImage);
                    updateLoginUi(true, user.a(), user.f());
                } else {
                    // User is signed out
                    Log.d(TAG, "onAuthStateChanged:signed_out");
                    updateLoginUi(false);
                }
            }
        }, new f.c() {
            @Override
            public void a(com.google.android.gms.common.a_2 result) {
                Log.d(TAG, "onConnectionFailed:::" + result);
                Toast.makeText(context, "ConnectionFailed " + result, Toast.LENGTH_SHORT).show();
            }
        });

        firestoreHelper = new FirestoreMemoHelper(this);
    }

    /**
     * Shows a loading dialog while FirestoreMemoHelper compares the installed versionCode with the
     * server's limit, then opens the account menu or the update prompt. The loading dialog is
     * dismissed only inside this callback.
     */
    private void showAccountDialog() {
        // Closes any dialog a previous flow left open before the field is overwritten.
        if (dialog != null) dialog.dismiss();
        dialog = LoadingDialog.showLoading(context);

        firestoreHelper.checkVersion(new FirestoreMemoHelper.VersionCheckListener() {
            @Override
            public void onVersionChecked(boolean isVersionOk) {
                if (dialog != null) dialog.dismiss();

                if (isVersionOk) {
                    showAccountMenu();
                } else {
                    showUpdateDialog();
                }
            }
        });
    }

    /**
     * Menu positions map to actions: 0 uploads local memos, 1 replaces local memos with the server
     * copy, and 2 signs out. The order of R.array.user_array must match these indexes.
     */
    private void showAccountMenu() {
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setItems(R.array.user_array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        // Closes the menu, then reuses the field for the loading dialog of the
                        // chosen action.
                        if (dialog != null) dialog.dismiss();
                        if (which == 0) { // 서버 저장하기
                            dialog = LoadingDialog.showLoading(context);
                            // Both callbacks dismiss the loading dialog. onFailure also covers an
                            // encryption error, which saveMemos reports before anything on the
                            // server is touched.
                            firestoreHelper.saveMemos(new FirestoreMemoHelper.SaveCallback() {
                                @Override
                                public void onSuccess() {
                                    if (dialog!=null) dialog.dismiss();
                                    Toast.makeText(
                                            context,
                                            R.string.success_save_memo_server,
                                            Toast.LENGTH_SHORT).show();
                                    Logger.debug(TAG, "DocumentSnapshot successfully written!");
                                }

                                @Override
                                public void onFailure(Exception ex) {
                                    if (dialog!=null) dialog.dismiss();
                                    Toast.makeText(
                                            context,
                                            R.string.fail_save_memo_server,
                                            Toast.LENGTH_SHORT).show();
                                    Logger.warn(TAG, "Error writing document", ex);
                                }
                            });
                        } else if (which == 1) { // 서버에서 가져오기
                            dialog = LoadingDialog.showLoading(context);
                            // The outer branch on task.b() chooses between reading the snapshot
                            // and showing the fail_load_data toast. The inner branch on
                            // document.b() chooses between parsing the data and showing the
                            // no_data_server toast.
                            firestoreHelper.loadMemos(new com.google.android.gms.c.b_2<c>() {
                                @Override
                                public void a(com.google.android.gms.c.f<c> task) {
                                    if (dialog!=null) dialog.dismiss();

                                    if (task.b()) {
                                        c document = task.c();
                                        if (document.b()) {
                                            Logger.debug(TAG, "DocumentSnapshot data: " + document.c());
                                            Map<String, Object> mapMemosFromServer = document.c();
                                            // parseMemos decrypts each memo's text. The list is
                                            // final so that the confirm listener below can use it.
                                            final ArrayList<Memo> memos = firestoreHelper.parseMemos(mapMemosFromServer);

                                            // Nothing in the local store changes until this
                                            // dialog's listener runs.
                                            AlertDialogs.createDialog(
                                                    context,
                                                    getString(R.string.notice_title),
                                                    getString(R.string.check_load_data),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            MemoDbHelper dbHelper = new MemoDbHelper(context);
                                                            // Deleting first makes this a full replacement
                                                            // rather than a merge: with 5 local memos and 3 on
                                                            // the server, 3 remain afterwards.
                                                            dbHelper.deleteAllMemos(); // 기존 메모 데이터 삭제

                                                            // 서버 메모 데이터 추가
                                                            for (Memo memo : memos) {
                                                                dbHelper.insertMemo(memo);
                                                            }

                                                            Toast.makeText(
                                                                    context,
                                                                    R.string.success_load_data,
                                                                    Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                            ).show();
                                        } else {
                                            Logger.debugException(TAG, "get failed with ", task.d());
                                            Toast.makeText(
                                                    context,
                                                    R.string.no_data_server,
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(
                                                context,
                                                R.string.fail_load_data,
                                                Toast.LENGTH_SHORT).show();
                                        Logger.warn(TAG, "Error getting documents.", task.d());
                                    }
                                }
                            });
                        } else if (which == 2) { // 로그아웃
                            // signOut also finishes this activity.
                            googleHelper.signOut();
                        }
                    }
                })
                .show();
    }

    /**
     * Asks the user to update. Its listener dismisses the prompt and opens the store page for this
     * package, trying the market: scheme first. If no installed app can open that link,
     * startActivity throws ActivityNotFoundException and the https page is opened instead.
     */
    private void showUpdateDialog() {
        dialog = AlertDialogs.createDialog(
                context,
                getString(R.string.check_version_update),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        if (dialog != null) dialog.dismiss();

                        final String appPackageName = getPackageName();
                        try {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id="
                                            + appPackageName)));
                        }
                    }
                }
        );
        dialog.show();
    }

    /**
     * REQ Google SignIn
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // googleHelper is only null before initAuth has run. The helper ignores request codes
        // other than its own sign-in code.
        if (googleHelper != null) {
            googleHelper.handleActivityResult(
                    requestCode, resultCode, data, new GoogleSignInHelper.SignInResultListener() {
                        @Override
                        public void onResult(com.google.android.gms.auth.api.signin.b_2 result) {
                            // On this branch the account goes to firebaseAuthWithGoogle, and the
                            // UI switches to signed-in at once, without waiting for that call to
                            // finish.
                            if (result.c()) {
                                // Google Sign In was successful, authenticate with Firebase
                                Toast.makeText(context, "Login Success", Toast.LENGTH_SHORT).show();
                                GoogleSignInAccount account = result.a();
                                googleHelper.firebaseAuthWithGoogle(account);

                                loginIdText.setText(account.c());

                                profileImage.setBackgroundResource(0);
                                e_2.b(context)
                                        .a(account.h())
                                        .a()
                                        .a(true)
                                        .a(new g[]{new a.a.a.a.a_2(context)})
                                        .a(profileImage);
                                // The null uid keeps the stored user id unchanged. account.c(),
                                // which is also shown in the label, is stored as the email that
                                // FirestoreMemoHelper uses in its paths.
                                updateLoginUi(true, null, account.c());
                            } else {
                                // Google Sign In failed, update UI appropriately
                                updateLoginUi(false);
                            }
                        }
                    });
        }
    }

    /**
     * Order matters here. context is set first because every listener uses it. bindViews runs
     * before initAuth because initAuth draws the signed-out state. initAuth runs before onStart,
     * which uses googleHelper.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        actionBar.setTitle(getString(R.string.action_settings));

        bindViews();
        initAuth();
        initAds();
    }

    /**
     * Paired with onStop, so the callback passed to connect is only attached between onStart and
     * onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        googleHelper.addAuthListener();
    }


    @Override
    protected void onStop() {
        super.onStop();
        googleHelper.removeAuthListener();
    }
}
