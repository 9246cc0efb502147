/*
 * Shows, toggles and hides the soft keyboard through the system InputMethodManager. Each public
 * call looks the manager up again from the given context, stores it in the shared field and then
 * makes one request; dismiss hides the keyboard for the window that owns the view's token.
 */
package com.prinotro.base.helpers

import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {

    private var inputMethod: InputMethodManager? = null

    @JvmStatic
    fun show(context: Context?, view: View? = null) {
        // Focus is requested before showing so the implicit show request targets a focused view.
        view?.requestFocus()
        inputMethod = getInputMethod(context)
        inputMethod?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun toggle(context: Context?) {
        inputMethod = getInputMethod(context)
        inputMethod?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    @JvmStatic
    fun dismiss(context: Context?, view: View? = null) {
        inputMethod = getInputMethod(context)
        inputMethod?.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun getInputMethod(context: Context?): InputMethodManager? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context?.getSystemService(InputMethodManager::class.java)
        } else {
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }
}
