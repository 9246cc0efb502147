/*
 * Wraps a progress dialog with no title and a transparent background that the back button cannot
 * close. The dialog is built once in the constructor, so show and hide can be called repeatedly on
 * the same instance.
 */
package com.prinotro.base.helpers

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import com.prinotro.base.R
import com.prinotro.base.databinding.CustomProgressDialogBinding

class ProgressDialogHelper(val context: Context?) {

    private var dialog: Dialog
    private val background = ColorDrawable(Color.TRANSPARENT)

    init {
        val layoutInflater = context
                ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        CustomProgressDialogBinding.inflate(layoutInflater).apply {
            root.background = background
            // The spinner is tinted with the prinotro_orange color; SRC_ATOP keeps the drawable's
            // shape and replaces its color.
            progressBar.indeterminateDrawable.setColorFilter(
                    getColorHelper(context, R.color.prinotro_orange), PorterDuff.Mode.SRC_ATOP)

            dialog = Dialog(context, R.style.TransparentDialog).apply {
                // Window features must be requested before setContentView, or the dialog throws.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.setBackgroundDrawable(background)
                setContentView(root)
                setCancelable(false)
            }
        }
    }

    fun show() {
        dialog.show()
    }

    fun hide() {
        dialog.dismiss()
    }
}
