/*
 * Inflates a vertical block of name, e-mail and picture views that setUserData fills in one call.
 * The picture's cache key is built from its URL, so a new URL loads again while the same URL
 * reuses the cached image.
 */
package com.prinotro.design.ui.user

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.prinotro.design.R
import com.prinotro.design.ui.image.DSProfileImage

/**
 * The logged user's photo, name and e-mail.
 */
class DSProfileUserData @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        inflate(context, R.layout.ds_profile_user_data, this)
    }

    fun setUserData(name: String, email: String, picture: String) {
        findViewById<TextView>(R.id.ds_user_name).text = name
        findViewById<TextView>(R.id.ds_user_email).text = email
        findViewById<DSProfileImage>(R.id.ds_user_picture).setImage(picture, "USER-$picture")
    }
}
