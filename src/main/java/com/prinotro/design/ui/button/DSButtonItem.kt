/*
 * Inflates an icon-and-text row and fills it from the android:text and android:src attributes of
 * its XML tag.
 */
package com.prinotro.design.ui.button

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prinotro.design.R
import com.prinotro.design.helper.setVisible

/**
 * A menu row: an icon (android:src) and a text (android:text).
 */
class DSButtonItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        inflate(context, R.layout.ds_button_item, this)
        // Clickable and focusable so the whole row takes clicks and focus like a button.
        isClickable = true
        isFocusable = true
        val values = context.obtainStyledAttributes(attrs, R.styleable.DSButtonItem)
        findViewById<TextView>(R.id.ds_item_text).text = values.getString(R.styleable.DSButtonItem_android_text)
        findViewById<ImageView>(R.id.ds_item_icon).apply {
            val icon = values.getDrawable(R.styleable.DSButtonItem_android_src)
            setImageDrawable(icon)
            // Without android:src the icon view is GONE and takes no space.
            setVisible(icon != null)
        }
        // The styled attributes must be recycled once read.
        values.recycle()
    }
}
