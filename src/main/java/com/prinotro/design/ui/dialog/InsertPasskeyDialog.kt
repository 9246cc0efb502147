/*
 * A passkey dialog that moves between an entry view and a result view, using view references
 * looked up once in init. The caller wires send through setOnClick and switches setLoading on
 * while its search runs. It then calls showDialogStatusBy with the ticket count, which hides the
 * entry controls only when tickets were found. Every show resets the dialog to a blank entry view.
 */
package com.prinotro.design.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.prinotro.design.R
import com.prinotro.design.helper.setVisible
import com.prinotro.design.ui.button.DSButton

/**
 * Asks for a passkey; after the search it tells how many tickets the passkey opened, or that it
 * opened none.
 */
class InsertPasskeyDialog(context: Context) : Dialog(context) {

    private val passkey: EditText
    private val status: TextView
    private val loading: ProgressBar
    private val send: DSButton
    private val valid: DSButton

    init {
        setContentView(R.layout.ds_dialog_insert_passkey)
        passkey = findViewById(R.id.ds_passkey)
        status = findViewById(R.id.ds_passkey_status)
        loading = findViewById(R.id.ds_loading)
        send = findViewById(R.id.ds_dialog_positive)
        valid = findViewById(R.id.ds_passkey_valid)
        // The negative button only dismisses; no caller action runs on cancel.
        findViewById<DSButton>(R.id.ds_dialog_negative).setOnClickListener { dismiss() }
        // Runs on each show, so a dialog shown again after a result starts empty, with the field
        // and send button back and the status hidden.
        setOnShowListener { reset() }
    }

    /**
     * The text is trimmed before it reaches the action, so "  abc " is passed as "abc".
     */
    fun setOnClick(action: (String) -> Unit) = send.setOnClickListener { action(passkey.text.toString().trim()) }

    fun setValidPasskeyClick(action: () -> Unit) = valid.setOnClickListener { action() }

    /**
     * 0 tickets: the passkey is refused and can be typed again; more: the count and the button
     * that closes the dialog.
     */
    fun showDialogStatusBy(ticketCount: Int) {
        val found = ticketCount > 0
        status.text = if (found) {
            context.resources.getQuantityString(R.plurals.ds_passkey_tickets_found, ticketCount, ticketCount)
        } else {
            context.getString(R.string.ds_passkey_invalid)
        }
        status.setTextColor(context.getColor(if (found) R.color.prinotro_green else R.color.prinotro_red))
        status.setVisible(true)
        passkey.setVisible(!found)
        send.setVisible(!found)
        valid.setVisible(found)
    }

    fun setLoading(isLoading: Boolean) {
        loading.setVisible(isLoading)
        // Disabling send keeps a second click from reaching the action until setLoading(false)
        // re-enables it.
        send.isEnabled = !isLoading
    }

    private fun reset() {
        passkey.setText("")
        passkey.setVisible(true)
        send.setVisible(true)
        valid.setVisible(false)
        status.setVisible(false)
    }
}
