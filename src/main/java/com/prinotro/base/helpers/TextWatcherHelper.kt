/*
 * Wraps a plain lambda in a WatcherCallback and a Watcher, adding a new text-change listener on
 * each call.
 */
package com.prinotro.base.helpers

import android.widget.EditText

fun EditText.listen(action: (string: String) -> Unit) {
    val watcherCallback = object : WatcherCallback {
        override fun onChange(string: String) {
            action.invoke(string)
        }
    }
    val watcher = Watcher(watcherCallback)
    addTextChangedListener(watcher)
}
