// Stand-in for the vendor PIN-on-glass library's PIN entry dialog; no PIN is asked for here.
package com.zaldefen.pinonglass

import androidx.fragment.app.DialogFragment

class PinFragment : DialogFragment() {
    fun dismissDialog() {
        if (isAdded) dismissAllowingStateLoss()
    }
}
