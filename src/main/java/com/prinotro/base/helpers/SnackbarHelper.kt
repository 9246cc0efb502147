package com.prinotro.base.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.prinotro.base.databinding.CustomSnackbarAlertBinding

/**
 * Error snackbars with a title and a message, in the layout custom_snackbar_alert.
 */
class SnackbarHelper(private val view: ViewGroup?, private val context: Context?) {

    /**
     * Null when there is no view to show it on.
     */
    @SuppressLint("RestrictedApi")
    fun createCustomSnackbar(view: View?, title: String? = null, message: String?): Snackbar? {
        val anchor = view ?: this.view ?: return null
        val snackbar = Snackbar.make(anchor, "", Snackbar.LENGTH_LONG)
        val layout = snackbar.view as ViewGroup
        val binding = CustomSnackbarAlertBinding.inflate(LayoutInflater.from(context ?: anchor.context), layout, false)
        binding.snackbarTitle.text = title.orEmpty()
        binding.snackbarTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.snackbarMessage.text = message.orEmpty()
        layout.setPadding(0, 0, 0, 0)
        layout.addView(binding.root, 0)
        return snackbar
    }

    /**
     * Message-only form; the message may come under any of the names the screens use.
     */
    fun createCustomSnackbar(parent: View?, message: String? = null, errorMessage: String? = null, text: String? = null) =
        createCustomSnackbar(view = parent, message = message ?: errorMessage ?: text)
}
