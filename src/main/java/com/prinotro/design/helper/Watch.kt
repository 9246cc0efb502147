/*
 * Forwards each edit of one EditText to a callback as a string, with null text turned into an
 * empty one. Every listen call adds another watcher, and none is removed here.
 */
package com.prinotro.design.helper

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Reports each change of the field's text.
 */
class Watch(private val editText: EditText) {

    fun listen(action: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = action(s?.toString() ?: "")
        })
    }
}
