/*
 * Dialog that is not cancelable and whose only content is a ProgressBar; back presses do not close
 * it, so whoever shows it must dismiss it.
 */
package com.dalritro.blap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中弹框
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
