// Stand-in for the card network's sensory branding view (not served): shows its backdrop colour
// and reports the animation as finished at once.
package com.pelvinex

import android.content.Context
import android.util.AttributeSet
import android.view.View

enum class CheckmarkMode { CHECKMARK }

class SensoryBrandingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var soundEnabled = false
    var checkmarkMode = CheckmarkMode.CHECKMARK

    fun setBackdropColor(color: Int) = setBackgroundColor(color)

    fun animate(onEnd: (Throwable?) -> Unit) = onEnd(null)
}
