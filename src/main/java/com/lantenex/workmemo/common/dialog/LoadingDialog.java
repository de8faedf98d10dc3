/*
 * Non-cancelable dialog whose only content is a ProgressBar, styled with indicatorDialog.
 * showLoading builds it, shows it and returns it so that the caller can dismiss it.
 */
package com.lantenex.workmemo.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.lantenex.workmemo.R;

public class LoadingDialog extends Dialog {
    public static LoadingDialog showLoading(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public LoadingDialog(Context context) {
        super(context, R.style.indicatorDialog);
        setContentView(new ProgressBar(context));
    }
}
