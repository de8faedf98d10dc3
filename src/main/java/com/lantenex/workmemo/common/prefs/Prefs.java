/*
 * Static helpers over one private SharedPreferences file, "pref", together with the keys and
 * defaults for memo text size and memo color. Each call opens the file from the given context.
 * Writes use commit, so they are stored before the method returns, and the boolean success result
 * is dropped. The widget classes also keep memo ids in this file, each under its widget id as a
 * string key.
 */
package com.lantenex.workmemo.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class Prefs {
    public static String textSizeKey = "memo_text_size";                            //  메모 텍스트 사이즈
    public static String colorKey = "memo_color";                                     //  메모 뷰 색상
    public static int defaultTextSize = 25;
    /**
     * Parsed once, when the class loads.
     */
    public static int defaultColor = Color.parseColor("#fad84a");

    private static final String PREFS = "pref";

    /**
     * Returns def when the key is absent, and throws ClassCastException if the key holds a non-int
     * value.
     */
    public static int getInt(Context context, String key, int def) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getInt(key, def);
    }

    public static String getString(Context context, String key, String def) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(key, def);
    }

    /**
     * Removing a missing key changes nothing; later reads then return their def.
     */
    public static void remove(final Context context, final String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    public static void putInt(final Context context, final String key, final int value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putString(final Context context, final String key, final String value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
