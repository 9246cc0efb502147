/*
 * A dialog that sets its layout once at construction and lets setInfos fill the title and message
 * and wire both buttons to the caller's lambdas. Neither button dismisses the dialog here, so each
 * callback decides whether it closes.
 */
package com.prinotro.design.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.prinotro.design.R
import com.prinotro.design.ui.button.DSButton

/**
 * A question with a confirm and a cancel button.
 */
class DSConfirmDialog(context: Context) : Dialog(context) {

    init {
        // The layout must be set before setInfos, because setInfos finds its views by id in it.
        setContentView(R.layout.ds_dialog_confirm)
    }

    fun setInfos(
        title: String,
        message: String,
        onPositiveButtonClickListener: () -> Unit,
        onNegativeButtonClickListener: () -> Unit
    ) {
        findViewById<TextView>(R.id.ds_dialog_title).text = title
        findViewById<TextView>(R.id.ds_dialog_message).text = message
        findViewById<DSButton>(R.id.ds_dialog_positive).setOnClickListener { onPositiveButtonClickListener() }
        findViewById<DSButton>(R.id.ds_dialog_negative).setOnClickListener { onNegativeButtonClickListener() }
    }
}
