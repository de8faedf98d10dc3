/*
 * Tests the settings screen's account row. While signed out, a click asks for sign-in and the test
 * answers with an Intent naming the account; once signed in, the row opens a menu to save memos to
 * the server, load them back or sign out. Stored server data outlives each test in the process, so
 * each test signs in with its own account and any shared setting it changes is restored. Dialogs
 * and toasts are read through Robolectric shadows, and the main looper is idled after button
 * presses so posted callbacks have run.
 */
package com.lantenex.workmemo.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.a_2;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.f;
import com.google.firebase.firestore.k;
import com.lantenex.workmemo.R;
import com.lantenex.workmemo.common.db.MemoDbHelper;
import com.lantenex.workmemo.common.dialog.LoadingDialog;
import com.lantenex.workmemo.common.model.Memo;
import com.lantenex.workmemo.common.prefs.AesCrypto;
import com.lantenex.workmemo.setting.user.UserSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity activity;

    @Before
    public void setUp() {
        // Auth and the document store live for the whole process, as on a device.
        FirebaseAuth.getInstance().d();
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private void answerSignIn(Intent account) {
        activity.findViewById(R.id.ll_login).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Sign-in is asked for with code 1000 and the sign-in action; receiveResult below answers
        // that same request.
        assertEquals(1000, request.requestCode);
        assertEquals(a_2.h.ACTION_SIGN_IN, request.intent.getAction());
        shadowOf(activity).getNextStartedActivity(); // the same start, also kept as a plain one
        // A null result Intent has no email extra, which a_2.h.a turns into a failed sign-in.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, account);
    }

    private void signIn(String email) throws Exception {
        File photo = new File(activity.getCacheDir(), "photo.png");
        // A real PNG file on disk gives the image loader a Uri it can open and decode through the
        // ContentResolver.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", photo);
        answerSignIn(new Intent().putExtra(a_2.h.EXTRA_EMAIL, email)
                .putExtra(a_2.h.EXTRA_PHOTO_URI, Uri.fromFile(photo).toString()));
    }

    private AlertDialog openAccountRow() {
        activity.findViewById(R.id.ll_login).performClick();
        // Once signed in, the row opens a dialog instead of the sign-in screen: the account menu,
        // or the update notice below the limit.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void clickOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button posted to the main thread before the test checks the
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void chooseFromAccountMenu(int which) {
        // Index 0 saves to the server, 1 loads from it and 2 signs out, as the tests below use
        // them.
        shadowOf(openAccountRow()).clickOnItem(which);
    }

    /** Two local memos, signed in as email, saved to the server through the account menu. */
    private MemoDbHelper saveTwoMemos(String email) throws Exception {
        MemoDbHelper db = new MemoDbHelper(activity);
        db.insertMemo(new Memo("first", "d1"));
        db.insertMemo(new Memo("second", "d2"));
        signIn(email);
        chooseFromAccountMenu(0);
        return db;
    }

    private String row() {
        // Shows the sign_in string while signed out and the account email once signed in.
        return ((TextView) activity.findViewById(R.id.tv_login_id)).getText().toString();
    }

    private Map<String, Object> serverDocument(String email) {
        return f.a().a("users").a(email).d().c().c();
    }

    @Test
    public void signInShowsTheAccountAndNoAccountLeavesTheRowSignedOut() throws Exception {
        assertEquals(activity.getString(R.string.sign_in), row());
        ImageView profile = activity.findViewById(R.id.iv_login);
        assertEquals(48, ((BitmapDrawable) profile.getDrawable()).getBitmap().getWidth()); // the placeholder
        answerSignIn(null);
        assertEquals(activity.getString(R.string.sign_in), row());
        // A failed sign-in leaves the row signed out, with no logo and no stored email.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_login_logo).getVisibility());
        assertNull(UserSettings.getUserEmail(activity));

        signIn("ann@example.com");

        assertEquals("ann@example.com", row());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_login_logo).getVisibility());
        // The 6 by 4 photo went through the circle crop, which keeps the smaller side: min(6, 4) =
        // 4 pixels wide.
        assertEquals(4, ((BitmapDrawable) profile.getDrawable()).getBitmap().getWidth());
        assertEquals("ann@example.com", UserSettings.getUserEmail(activity));
        assertEquals(FirebaseAuth.getInstance().a().a(), UserSettings.getUserId(activity));
    }

    @Test
    public void accountRowOpensTheMenuOrTheUpdateNoticeBelowTheLimit() throws Exception {
        signIn("ben@example.com");
        // The menu shows exactly the user_array strings, in order.
        assertArrayEquals(activity.getResources().getStringArray(R.array.user_array), shadowOf(openAccountRow()).getItems());

        // With the limit at 2 the row shows the update notice instead of the menu; the finally
        // block sets it back to 1 because the stored value outlives this test.
        f.a().a("setting").a("version").a(Collections.<String, Object>singletonMap("limit", 2), k.c());
        try {
            AlertDialog notice = openAccountRow();
            assertEquals(activity.getString(R.string.check_version_update), shadowOf(notice).getMessage().toString());
            clickOk(notice);
            Intent store = shadowOf(activity).getNextStartedActivity();
            // OK on the notice opens the app's store page with a view Intent.
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.lantenex.workmemo", store.getDataString());
        } finally {
            f.a().a("setting").a("version").a(Collections.<String, Object>singletonMap("limit", 1), k.c());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void saveWritesEncryptedMemosToTheServer() throws Exception {
        MemoDbHelper db = saveTwoMemos("cat@example.com");

        Map<String, Object> document = serverDocument("cat@example.com");
        assertEquals(UserSettings.getUserId(activity), document.get("uid"));
        Map<String, Object> memoList = (Map<String, Object>) document.get("memoList");
        assertEquals(2, memoList.size());
        // memo1 holds the second local memo.
        Map<String, Object> second = (Map<String, Object>) memoList.get("memo1");
        // The id is cast to long because the stored number reads back as a Long, which an Integer
        // would never equal.
        assertEquals((long) db.getAllMemos().get(1).getId(), second.get("id"));
        // The memo text is stored encrypted and AesCrypto.decrypt turns it back, while the date is
        // stored as it is.
        assertNotEquals("second", second.get("memo"));
        assertEquals("second", AesCrypto.decrypt((String) second.get("memo")));
        assertEquals("d2", second.get("date"));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The loading dialog must be gone once the save completes.
            assertFalse(dialog instanceof LoadingDialog && dialog.isShowing());
        }
        assertEquals(activity.getString(R.string.success_save_memo_server), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadReplacesLocalMemosAfterConfirmationOrReportsNoData() throws Exception {
        MemoDbHelper db = saveTwoMemos("dan@example.com");
        db.deleteAllMemos();
        db.insertMemo(new Memo("local only", "d3"));

        chooseFromAccountMenu(1);
        // Choosing load only asks first, and the local memos stay untouched until OK is pressed.
        assertEquals(1, db.getAllMemos().size());
        clickOk(ShadowAlertDialog.getLatestAlertDialog());

        List<Memo> memos = db.getAllMemos();
        // After OK the local table holds exactly the server's two memos in saved order, and the
        // local-only memo is gone.
        assertEquals(2, memos.size());
        assertEquals("first", memos.get(0).getText());
        assertEquals("d1", memos.get(0).getDate());
        assertEquals("second", memos.get(1).getText());
        assertEquals(activity.getString(R.string.success_load_data), ShadowToast.getTextOfLatestToast());

        f.a().a("users").a("dan@example.com").c();
        // Loading again must report no_data_server at once, with no confirmation, and keep both
        // local memos.
        chooseFromAccountMenu(1);
        assertEquals(activity.getString(R.string.no_data_server), ShadowToast.getTextOfLatestToast());
        assertEquals(2, db.getAllMemos().size());
    }

    @Test
    public void logoutSignsOutAndClosesTheScreen() throws Exception {
        signIn("eve@example.com");

        chooseFromAccountMenu(2);

        assertNull(FirebaseAuth.getInstance().a());
        assertEquals(activity.getString(R.string.user_logout), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
