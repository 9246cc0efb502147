/*
 * Forwards only afterTextChanged to onChange, while the other two callbacks do nothing.
 */
package com.prinotro.base.helpers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Watches an edit text, calling [onChange] after each change, until [remove].
 */
class Watch(private val editText: EditText, private val onChange: (Editable?) -> Unit) : TextWatcher {

    /**
     * Registering in init means a Watch listens from the moment it is built, so keep the instance
     * in order to call remove.
     */
    init {
        editText.addTextChangedListener(this)
    }

    fun remove() = editText.removeTextChangedListener(this)

    override fun afterTextChanged(s: Editable?) = onChange(s)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
