/*
 * Builds two-button confirmation dialogs with the platform's own OK and Cancel labels and returns
 * them unshown, so the caller decides when to call show() and can keep the reference. The shorter
 * overload forwards to the full one, so both always get the same buttons.
 */
package com.lantenex.workmemo.common.prefs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogs {
    /**
     * Builds, without showing, a dialog whose OK button calls okListener and whose Cancel button
     * only closes it.
     */
    public static AlertDialog createDialog(Context context, String title, String message,
                                           DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public static AlertDialog createDialog(Context context, String message,
                                           DialogInterface.OnClickListener okListener) {
        // Passing null as the title gives a dialog with only a message.
        return createDialog(context, null, message, okListener);
    }
}
