package com.prinotro.design.ui.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.signature.ObjectKey

/**
 * An image loaded from a URL; key names the picture in the cache, so a new key loads it again.
 */
open class DSImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    fun setImage(url: String, key: String, placeholder: Drawable? = null) {
        if (url.isEmpty()) {
            placeholder?.let { setImageDrawable(it) }
            return
        }
        Glide.with(this)
            .load(url)
            .signature(ObjectKey(key))
            .placeholder(placeholder)
            .shape()
            .into(this)
    }

    protected open fun RequestBuilder<Drawable>.shape(): RequestBuilder<Drawable> = centerCrop()
}
