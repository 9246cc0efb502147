/*
 * A filled Facebook-login button with white text; when the layout gives no text, it falls back to
 * the login string resource.
 */
package com.prinotro.design.ui.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.prinotro.design.R

class DSFacebookButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    init {
        setBackgroundResource(R.drawable.ds_button_facebook)
        setTextColor(ContextCompat.getColor(context, R.color.white))
        isAllCaps = false
        if (text.isNullOrEmpty()) setText(R.string.ds_facebook_login)
    }
}
