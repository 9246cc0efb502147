/*
 * Builds AlertDialogs with a message and one or two buttons, each running a caller-supplied lambda
 * on click. The Context extensions make their own builder, while the AlertDialog.Builder
 * extensions fill in the caller's builder and can add a custom view. Null or empty titles, and in
 * the builder versions null or empty messages, are left off the dialog. The lower overloads only
 * rename parameters and forward to the full builder versions, and every function returns the
 * created dialog without showing it.
 */
package com.prinotro.base.helpers

import android.app.AlertDialog
import android.content.Context
import android.view.View
import com.prinotro.base.R

fun Context.simpleAlert(
        title: String? = null,
        message: String,
        buttonString: Int? = null,
        action: () -> Unit = {}
) : AlertDialog {

    AlertDialog.Builder(this).run {
        title?.let {
            if (it.isNotEmpty()) {
                setTitle(title)
            }
        }
        setMessage(message)
        // buttonString is a string resource id; when it is null the button text comes from
        // R.string.ok.
        setNeutralButton(buttonString ?: R.string.ok) { _, _ -> action() }
        return create()
    }
}

fun Context.positiveNegativeAlert(
        title: String? = "",
        message: String,
        positiveString: String,
        positiveAction: () -> Unit,
        negativeString: String,
        negativeAction: (() -> Unit)? = null
) : AlertDialog {
    AlertDialog.Builder(this).run {
        title?.let {
            if (it.isNotEmpty()) {
                setTitle(title)
            }
        }
        setMessage(message)
        setPositiveButton(positiveString) { _, _ -> positiveAction() }
        // negativeAction is optional; when it is null, clicking the button only closes the dialog.
        setNegativeButton(negativeString) { _, _ -> negativeAction?.invoke() }
        return create()
    }
}

fun AlertDialog.Builder.positiveNegative(
        title: String? = "",
        message: String? = "",
        customView: View? = null,
        positiveString: String,
        negativeString: String? = "",
        positiveAction: () -> Unit = {},
        negativeAction: () -> Unit = {}
) : AlertDialog {

    // Settings made on the caller's builder before this call, other than those set here, are kept,
    // and the custom view shows together with any title and message.
    customView?.let {
        setView(it)
    }

    title?.let {
        if (it.isNotEmpty()) {
            setTitle(it)
        }
    }
    message?.let {
        if (it.isNotEmpty()) {
            setMessage(it)
        }
    }
    setPositiveButton(positiveString) { _, _ -> positiveAction() }
    setNegativeButton(negativeString) { _, _ -> negativeAction() }

    return create()
}

fun AlertDialog.Builder.positiveAndNeutral(
        title: String? = "",
        message: String? = "",
        customView: View? = null,
        positiveString: String,
        neutralString: String? = "",
        positiveAction: () -> Unit = {},
        neutralAction: () -> Unit = {}
): AlertDialog {
    customView?.let {
        setView(it)
    }

    title?.let {
        if (it.isNotEmpty()) {
            setTitle(it)
        }
    }
    message?.let {
        if (it.isNotEmpty()) {
            setMessage(it)
        }
    }
    setPositiveButton(positiveString) { _, _ -> positiveAction() }
    // The second button is set as neutral rather than negative, so it takes the dialog's neutral
    // slot.
    setNeutralButton(neutralString) { _, _ -> neutralAction() }

    return create()
}

// The other forms in which the screens call the alerts above

fun simpleAlert(context: Context, title: String?, message: String): AlertDialog = context.simpleAlert(title, message)

/**
 * Without this name the function would compile to the same JVM signature as the Builder extension
 * below that takes positive and negative strings, because that receiver becomes its first
 * parameter.
 */
@JvmName("positiveNegativeWith")
fun positiveNegative(
        builder: AlertDialog.Builder, title: String? = "", message: String? = "", positiveTitle: String,
        negativeTitle: String?, positiveAction: () -> Unit = {}, negativeAction: () -> Unit = {}
): AlertDialog = builder.positiveNegative(title, message, null, positiveTitle, negativeTitle, positiveAction, negativeAction)

/** The callback belongs to the negative button. */
fun AlertDialog.Builder.positiveNegative(
        title: String? = "", message: String? = "", textPositive: String, textNegative: String, callback: () -> Unit
): AlertDialog = positiveNegative(title, message, null, textPositive, textNegative, negativeAction = callback)

fun AlertDialog.Builder.positiveNegative(
        title: String? = "", message: String? = "", positive: String, negative: String,
        onPositive: () -> Unit = {}, onDismiss: () -> Unit = {}
): AlertDialog = positiveNegative(title, message, null, positive, negative, onPositive, onDismiss)

/**
 * The cancel text and onCancel are attached to the neutral button.
 */
fun AlertDialog.Builder.positiveAndNeutral(
        title: String? = "", message: String? = "", confirm: String, cancel: String,
        onConfirm: () -> Unit = {}, onCancel: () -> Unit = {}
): AlertDialog = positiveAndNeutral(title, message, null, confirm, cancel, onConfirm, onCancel)
