/*
 * Wrapper around android.util.Log that writes only while WorkMemoApplication.DEBUG is true. It
 * prefixes each message with the calling class, method and source line, for example
 * "[com.app.Foo][save][42][text]". Each public method maps to one Log level, and the warn and
 * debugException variants append the throwable's stack trace.
 */
package com.lantenex.workmemo.common.prefs;

import android.util.Log;

import com.lantenex.workmemo.WorkMemoApplication;

public class Logger {

    private static String buildLogMessage(String log) {
        final StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        // Index 4 skips the stack-trace frames and the frames of buildLogMessage and the public
        // Logger method, landing on the code that called Logger; this holds only while
        // buildLogMessage is called directly from those public methods.
        String tag = stacks[4].getClassName();
        final StringBuilder message = tag.equals(null) ? new StringBuilder() : new StringBuilder()
                .append("[").append(stacks[4].getClassName()).append("]")
                .append("[").append(stacks[4].getMethodName()).append("]")
                .append("[").append(stacks[4].getLineNumber()).append("]")
                .append("[").append(log).append("]");
        return message.toString();
    }

    /**
     * 간단한 로그
     */
    public static void info(String tag, String log) {
        if (WorkMemoApplication.DEBUG) Log.i(tag, buildLogMessage(log));
    }

    /**
     * 에러 로그
     */
    public static void debugException(String tag, String log, Throwable exception) {
        // The newline and the stack trace end up inside the last bracket of the formatted message,
        // after log.
        if (WorkMemoApplication.DEBUG) Log.d(tag, buildLogMessage(log + '\n' + Log.getStackTraceString(exception)));
    }

    /**
     * 경고 로그
     */
    public static void warn(String tag, String log, Throwable exception) {
        if (WorkMemoApplication.DEBUG) Log.w(tag, buildLogMessage(log + '\n' + Log.getStackTraceString(exception)));
    }

    /**
     * 디버그 로그
     */
    public static void debug(String tag, String log) {
        if (WorkMemoApplication.DEBUG) Log.d(tag, buildLogMessage(log));
    }

    /**
     * 에러 로그
     */
    public static void error(String tag, String log) {
        if (WorkMemoApplication.DEBUG) Log.e(tag, buildLogMessage(log));
    }
}
