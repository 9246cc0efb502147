/*
 * Builds long-duration Material snackbars whose built-in text view is hidden and replaced by an
 * inflated title-and-message layout, on a background color taken from SnackbarColorSchema. The
 * snackbar is returned without being shown, so the caller must call show() itself.
 */
package com.prinotro.design.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.prinotro.design.R

enum class SnackbarColorSchema(@ColorRes val background: Int) {
    DEFAULT(R.color.prinotro_red),
    SUCCESS(R.color.prinotro_green)
}

/**
 * Builds snackbars that show a title and a message on the schema's color.
 */
class SnackbarHelper(private val view: ViewGroup?, private val activity: Context?) {

    /**
     * Null when there is no view to attach to or no context.
     */
    fun createCustomSnackbar(
        view: View?,
        title: String?,
        message: String?,
        colorSchema: SnackbarColorSchema = SnackbarColorSchema.DEFAULT
    ): Snackbar? {
        // The view passed in wins over the one given at construction; with neither, no snackbar is
        // built.
        val anchor = view ?: this.view ?: return null
        val context = activity ?: anchor.context
        val snackbar = Snackbar.make(anchor, "", Snackbar.LENGTH_LONG)
        val layout = snackbar.view as ViewGroup
        layout.setBackgroundColor(ContextCompat.getColor(context, colorSchema.background))
        // Only the custom content should appear, so the default message view is collapsed.
        layout.findViewById<View>(com.google.android.material.R.id.snackbar_text)?.visibility = View.GONE
        val content = LayoutInflater.from(context).inflate(R.layout.ds_snackbar, layout, false)
        content.findViewById<TextView>(R.id.ds_snackbar_title).apply {
            text = title
            // A null or empty title collapses its view, leaving only the message.
            setVisible(!title.isNullOrEmpty())
        }
        content.findViewById<TextView>(R.id.ds_snackbar_message).text = message
        layout.addView(content)
        return snackbar
    }
}
