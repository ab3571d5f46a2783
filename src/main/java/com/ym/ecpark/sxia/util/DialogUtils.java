/*
 * Builds a blocking progress dialog and shows or dismisses dialogs behind guards. A null dialog is
 * ignored, show acts only on a hidden dialog and dismiss only on a showing one. Both skip the call
 * when the activity behind the dialog's context is finishing, and isAlive is the check both paths
 * share.
 */
package com.ym.ecpark.sxia.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows and dismisses framework dialogs only while their activity is alive.
 */
public class DialogUtils {

    /**
     * A non-cancelable spinner with the message.
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Neither the back key nor a touch outside closes it, so it stays up until dismissDialog
        // or dismiss is called.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void showDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && isAlive(dialog.getContext())) {
            dialog.show();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing() && isAlive(dialog.getContext())) {
            dialog.dismiss();
        }
    }

    /**
     * Same as showDialog.
     */
    public static void show(Dialog dialog) {
        showDialog(dialog);
    }

    /**
     * Same as dismissDialog.
     */
    public static void dismiss(Dialog dialog) {
        dismissDialog(dialog);
    }

    private static boolean isAlive(Context context) {
        // Walks down through wrappers, such as a theme wrapper around the activity, until it
        // reaches an Activity or a context that wraps nothing more.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A context with no activity behind it, such as the application, always counts as alive.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }
}
