/*
 * Shows alert dialogs with a title, a message and one OK button, built on the Activity passed to
 * the constructor. One overload just dismisses on OK, and the other passes the OK click to the
 * caller's listener.
 */
package com.prinotro.shop.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.prinotro.shop.R;

public class UIHelper {
    /**
     * Supplies the context and window every dialog here is built on.
     */
    private Activity mActivity;

    public UIHelper(Activity activity) {
        mActivity = activity;
    }

    public void showErrorDialog(String title, String message) {
        new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(
                        R.string.button_ok, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    public void showErrorDialog(String title, String message,
                                DialogInterface.OnClickListener onClickListener) {
        // AlertDialog dismisses itself after a button's listener runs, so the caller's listener
        // need not dismiss it; a null listener just closes the dialog.
        new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.button_ok, onClickListener)
                .create()
                .show();
    }
}
