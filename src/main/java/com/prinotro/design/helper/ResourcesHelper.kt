/*
 * Loads drawables through ContextCompat.getDrawable against the context held since construction.
 */
package com.prinotro.design.helper

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class ResourcesHelper(private val context: Context) {

    fun getDrawableHelper(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
