/*
 * A DSImage that uses the profile placeholder as its empty image and crops loaded pictures to a
 * circle. Init also shows the placeholder when XML gave no image, so the view isn't blank before
 * setImage runs.
 */
package com.prinotro.design.ui.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestBuilder
import com.prinotro.design.R

/**
 * A user's round photo; with none it shows the default one.
 */
class DSProfileImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DSImage(context, attrs) {

    init {
        if (drawable == null) setImageDrawable(emptyImage())
    }

    override fun emptyImage(): Drawable? = ContextCompat.getDrawable(context, R.drawable.ds_profile_placeholder)

    override fun RequestBuilder<Drawable>.shape(): RequestBuilder<Drawable> = circleCrop()
}
