/*
 * Converts memos between the list held by MemoDbHelper and a nested map stored in Firestore under
 * "users" and the stored user email. Memo text is encrypted with AesCrypto on save and decrypted
 * on load. It also reads a "setting"/"version" document to decide whether the installed
 * versionCode is still allowed. init must be called before loadMemos, saveMemos, checkVersion or
 * deleteUser, because db stays null until then. All results come back through callbacks or log
 * lines.
 */
package com.lantenex.workmemo.setting.helper;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.c.d;
import com.google.firebase.firestore.c;
import com.google.firebase.firestore.f;
import com.google.firebase.firestore.k;
import com.lantenex.workmemo.common.db.MemoDbHelper;
import com.lantenex.workmemo.common.model.Memo;
import com.lantenex.workmemo.common.prefs.AesCrypto;
import com.lantenex.workmemo.common.prefs.Logger;
import com.lantenex.workmemo.setting.user.UserSettings;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class FirestoreMemoHelper {
    public interface VersionCheckListener {
        void onVersionChecked(boolean isVersionOk);
    }

    public interface SaveCallback {
        void onSuccess();
        void onFailure(Exception ex);
    }

    private final String TAG = FirestoreMemoHelper.class.getName();
    private AppCompatActivity activity;
    private f db;

    public FirestoreMemoHelper(AppCompatActivity _activity) {
        activity = _activity;
    }

    /**
     * Wraps both checked exceptions in IllegalStateException, so saveMemos can catch one type and
     * report it through onFailure before anything is deleted or written.
     */
    private String encryptMemo(String text) {
        try {
            return AesCrypto.encrypt(text);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException("Memo encryption failed", e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Memo encryption failed", e);
        }
    }

    /**
     * Returns the input unchanged when decryption throws one of the listed exceptions, so an
     * unreadable value loads as its raw stored string instead of failing the whole load.
     */
    private String decryptMemo(String text) {
        String ret = text;
        try {
            ret = AesCrypto.decrypt(text);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Reads the layout that toFirestoreMap writes. For a memoList of 3 entries it looks up memo0,
     * memo1 and memo2 in that order. A missing key in that range is skipped, and a null map or a
     * null memoList gives an empty list.
     */
    public ArrayList<Memo> parseMemos(Map<String, Object> mapMemo) {
        ArrayList<Memo> memos = new ArrayList<>();

        if (mapMemo != null) {
            Map<String, Object> memoList = (Map<String, Object>)mapMemo.get("memoList");

            if (memoList != null) {
                for (int i=0; i<memoList.size(); i++) {
                    Map<String, Object> memoMap = (Map<String, Object>)memoList.get("memo" + i);
                    if (memoMap != null) {
                        // Firestore returns whole numbers as Long. intValue keeps only the low 32
                        // bits, so 4294967297 becomes 1.
                        int id = ((Long) memoMap.get("id")).intValue();
                        String text = decryptMemo((String)memoMap.get("memo"));
                        String date = (String)memoMap.get("date");
                        Memo memo = new Memo(id, text, date);
                        memos.add(memo);
                    }
                }
            }
        }

        return memos;
    }

    /**
     * Builds {"uid": stored id, "memoList": {"memo0": {"id", "memo", "date"}, ...}}, with indexes
     * following list order, so the first memo becomes memo0. A null or empty list still produces
     * an empty memoList. encryptMemo's IllegalStateException passes straight out of this method.
     */
    public Map<String, Object> toFirestoreMap(ArrayList<Memo> memos) {
        Map<String, Object> userMap = new HashMap<>();
        userMap.put("uid", UserSettings.getUserId(activity));

        Map<String, Object> memoListMap = new HashMap<>();
        if (memos != null && memos.size() > 0) {
            for (int i=0; i<memos.size(); i++) {
                Map<String, Object> memoMap = new HashMap<>();
                String text = encryptMemo(memos.get(i).getText());
                memoMap.put("id", memos.get(i).getId());
                memoMap.put("memo", text);
                memoMap.put("date", memos.get(i).getDate());
                memoListMap.put("memo"+i, memoMap);
            }
        }
        userMap.put("memoList", memoListMap);

        return userMap;
    }

    /**
     * Assigns db, which every other Firestore method here dereferences. SettingActivity calls this
     * on each signed-in UI update.
     */
    public void init() {
        db = f.a();
    }

    /**
     * Builds its path from "users" and the stored user email, the same path that saveMemos and
     * deleteUser use, and passes the caller's listener on unchanged.
     */
    public void loadMemos(com.google.android.gms.c.b_2<c> listener) {
        db.a("users")
                .a(UserSettings.getUserEmail(activity))
                .d()
                .a(listener);
    }

    /**
     * Reads all local memos and builds the encrypted map before touching the server. An encryption
     * failure reaches onFailure and returns before deleteUser runs. The callback may be null.
     */
    public void saveMemos(final SaveCallback callback) {
        MemoDbHelper dbHelper = new MemoDbHelper(activity);
        ArrayList<Memo> memosFromSqlite = (ArrayList<Memo>) dbHelper.getAllMemos();
        final Map<String, Object> userMap;
        try {
            userMap = toFirestoreMap(memosFromSqlite);
        } catch (IllegalStateException ex) {
            if (callback != null) {
                callback.onFailure(ex);
            }
            return;
        }

        // deleteUser reports only to the log, so the callback results here come from the write
        // below alone.
        deleteUser();

        db.a("users")
                .a(UserSettings.getUserEmail(activity))
                .a(userMap, k.c())
                .a(new d<Void>() {
                    @Override
                    public void a(Void aVoid) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                })
                .a(new com.google.android.gms.c.c() {
                    @Override
                    public void a( Exception ex) {
                        if (callback != null) {
                            callback.onFailure(ex);
                        }
                    }
                });
    }

    /**
     * A null listener skips the check entirely. "limit" and "now" must be stored as whole numbers,
     * because they are read as Long. Only limit decides the result: with limit 12, versionCode 10
     * gives false, while 12 or 13 gives true; now is only logged. The listener is called only on
     * the branch where both task.b() and document.b() are true.
     */
    public void checkVersion(final VersionCheckListener listener) {
        if (listener == null) {
            return;
        }

        PackageInfo info = null;
        try {
            info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final int versionCode = info.versionCode;

        db.a("setting")
                .a("version")
                .d()
                .a(new com.google.android.gms.c.b_2<c>() {
                    @Override
                    public void a(com.google.android.gms.c.f<c> task) {
                        if (task.b()) {
                            c document = task.c();
                            if (document.b()) {
                                Logger.debug(TAG, "DocumentSnapshot data: " + document.c());
                                Map<String, Object> versionMap = document.c();

                                int limit = ((Long) versionMap.get("limit")).intValue();
                                int now = ((Long) versionMap.get("now")).intValue();

                                Logger.info("TEST", "limit:::" + limit + ", now:::" + now + ", versionCode:::" + versionCode);
                                if (versionCode < limit) {
                                    listener.onVersionChecked(false);
                                } else {
                                    listener.onVersionChecked(true);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same path as saveMemos and loadMemos. Success and failure are only logged, and
     * nothing is passed back to the caller.
     */
    public void deleteUser() {
        db.a("users")
                .a(UserSettings.getUserEmail(activity))
                .c()
                .a(new d<Void>() {
                    @Override
                    public void a(Void aVoid) {
                        Logger.debug(TAG, "DocumentSnapshot successfully deleted!");
                    }
                })
                .a(new com.google.android.gms.c.c() {
                    @Override
                    public void a( Exception ex) {
                        Logger.warn(TAG, "Error deleting document", ex);
                    }
                });
    }
}
