/*
 * Static helpers that read, write and delete the user's id and email in Prefs under two fixed
 * keys. Each getter gives Prefs null as its fallback value. Each remove deletes the entry instead
 * of storing a value.
 */
package com.lantenex.workmemo.setting.user;

import android.content.Context;

import com.lantenex.workmemo.common.prefs.Prefs;

public class UserSettings {
    /**
     * These strings are the stored preference names. Renaming one would leave any value already
     * saved under the old name unreachable through these helpers.
     */
    public static String KEY_USER_ID = "user_id";
    public static String KEY_USER_EMAIL = "user_email";

    /**
     * Fallback passed to Prefs.getString by both getters. It is null, not an empty string.
     */
    private static String emptyDefault = null;

    public static String getUserId(Context context){
        return Prefs.getString(context, KEY_USER_ID, emptyDefault);
    }
    public static void setUserId(Context context, String userId){
        Prefs.putString(context, KEY_USER_ID, userId);
    }
    /**
     * This removes the key outright, rather than writing null or an empty string.
     */
    public static void removeUserId(Context context){
        Prefs.remove(context, KEY_USER_ID);
    }

    public static void setUserEmail(Context context, String email){
        Prefs.putString(context, KEY_USER_EMAIL, email);
    }
    public static String getUserEmail(Context context){
        return Prefs.getString(context, KEY_USER_EMAIL, emptyDefault);
    }
    public static void removeUserEmail(Context context){
        Prefs.remove(context, KEY_USER_EMAIL);
    }
}
