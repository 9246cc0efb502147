/*
 * Receives progress changes and whether the user caused them; the default does nothing.
 */
package com.prinotro.base.helpers

interface ChangeListenerCallback {
    fun changed(fromUser: Boolean, progress: Int) {}
}
