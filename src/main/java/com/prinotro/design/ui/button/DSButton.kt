package com.prinotro.design.ui.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.prinotro.design.R

/**
 * The filled button; disabled it turns gray.
 */
class DSButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    init {
        setBackgroundResource(R.drawable.ds_button)
        setTextColor(ContextCompat.getColorStateList(context, R.color.ds_button_text))
        isAllCaps = false
    }

    /**
     * Outlined look: the fill goes, the border and text take the main color.
     */
    fun setBordered() {
        setBackgroundResource(R.drawable.ds_button_bordered)
        setTextColor(ContextCompat.getColor(context, R.color.prinotro_orange))
    }
}
