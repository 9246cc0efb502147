package com.prinotro.design.ui.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.prinotro.design.R

/**
 * A text that acts as a button, in the link style.
 */
open class DSLinkButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    textStyle: Int = R.style.DSTextStyle_Link
) : AppCompatTextView(context, attrs) {

    init {
        setTextAppearance(textStyle)
        isClickable = true
        isFocusable = true
    }
}
