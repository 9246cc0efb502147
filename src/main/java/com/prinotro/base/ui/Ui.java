/*
 * Static helpers that build an AlertDialog and show it at once. Back presses and outside taps
 * cannot dismiss either dialog, so the user must press a button.
 */
package com.prinotro.base.ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows simple alerts from Java screens.
 */
public final class Ui {

    private Ui() {
    }

    /**
     * onOk is run without a null check, so callers must pass a runnable even when nothing needs to
     * happen.
     */
    public static void showAlert(Context context, String title, String message, Runnable onOk) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onOk.run())
                .show();
    }

    /**
     * The same rule holds for onPositive and onNegative. positive and negative are used as the
     * button labels exactly as given.
     */
    public static void showAlertWithOptions(Context context, String title, String message, String positive,
                                            String negative, Runnable onPositive, Runnable onNegative) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> onPositive.run())
                .setNegativeButton(negative, (dialog, which) -> onNegative.run())
                .show();
    }
}
