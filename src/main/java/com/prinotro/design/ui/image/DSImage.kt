package com.prinotro.design.ui.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.signature.ObjectKey
import com.prinotro.design.R

/**
 * An image loaded from a URL; key names the picture in the cache, so a new key loads it again.
 */
open class DSImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * With no URL the placeholder (or the view's empty image) shows, so a reused row never keeps
     * an earlier picture.
     */
    fun setImage(url: String, key: String, placeholder: Drawable? = null) {
        val empty = placeholder ?: emptyImage()
        if (url.isEmpty()) {
            Glide.with(this).clear(this)
            setImageDrawable(empty)
            return
        }
        Glide.with(this)
            .load(url)
            .signature(ObjectKey(key))
            .placeholder(empty)
            .error(empty)
            .shape()
            .into(this)
    }

    protected open fun emptyImage(): Drawable? = ContextCompat.getDrawable(context, R.drawable.default_poster_white)

    protected open fun RequestBuilder<Drawable>.shape(): RequestBuilder<Drawable> = centerCrop()
}
