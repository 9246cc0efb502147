package com.prinotro.base.helpers

import com.google.android.material.snackbar.Snackbar

/**
 * Calls shown each time the snackbar appears, but calls dismissed only when it times out, not when
 * it is swiped away, closed by its action or dismissed from code.
 */
class SnackbarCallback(val shown: () -> Unit,
                       val dismissed: () -> Unit)
    : Snackbar.Callback() {

    override fun onShown(sb: Snackbar?) {
        super.onShown(sb)
        shown()
    }

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        if (event == DISMISS_EVENT_TIMEOUT) {
            dismissed()
        }
    }
}
