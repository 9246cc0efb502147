/*
 * Adapts Android's TextWatcher to a WatcherCallback, passing the text as a String (empty when
 * null) on each change and again after it; the before-change event is ignored.
 */
package com.prinotro.base.helpers

import android.text.Editable
import android.text.TextWatcher

class Watcher(private val callback: WatcherCallback) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        callback.after(s?.toString() ?: "")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        callback.onChange(s?.toString() ?: "")
    }

}
