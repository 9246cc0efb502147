/*
 * Loads event, user and advertisement images into ImageViews with Glide, each with a placeholder
 * and a cache signature made of a type prefix plus the caller's key, so a new key forces a fresh
 * load instead of a cache hit. Event and background loads share EVENT_PREFIX and cache only the
 * source data, so the blurred and unblurred forms are both built from the same cached bytes. User
 * and advertisement loads instead cache the transformed result.
 */
package com.prinotro.base.helpers.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.signature.ObjectKey
import com.prinotro.base.R
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Prefixes stop the same key from different image kinds from sharing a cache entry.
 */
const val USER_PREFIX = "user-"
const val EVENT_PREFIX = "event-"
const val ADVERTISEMENT_PREFIX = "ads-"

fun Context.loadEventImage(
    url: String?,
    key: String,
    view: ImageView,
    withBlur: Boolean = true
) {
    Glide.with(this)
        .load(url)
        .signature(ObjectKey("$EVENT_PREFIX$key"))
        .placeholder(R.drawable.default_poster_white)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .run {
            // Blur radius 25 applied after downsampling the image by a factor of 10.
            if (withBlur)
                transform(BlurTransformation(25, 10))
            else this
        }
        .into(view)
}

fun ImageView.loadUserImage(
    context: Context?,
    url: String?,
    key: String
) {
    // A null context skips the load silently and leaves the view's current image.
    context?.run {
        // thumbnail(0.1f) shows a version at a tenth of the size first, and CircleCrop then makes
        // both versions round.
        Glide.with(this).load(url)
            .signature(ObjectKey("$USER_PREFIX$key"))
            .placeholder(R.drawable.default_photo_user_rounded)
            .thumbnail(0.1f)
            .transform(CircleCrop())
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(this@loadUserImage)
    }
}

fun ImageView.loadBackgroundImage(
    context: Context?,
    url: String?,
    key: String,
    withBlur: Boolean
) {
    if (context == null) return
    // With cross-fade enabled, the placeholder fades out as the image fades in, instead of the
    // image drawing over it.
    DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build().run {
        Glide.with(context)
            .load(url)
            .signature(ObjectKey("$EVENT_PREFIX$key"))
            .placeholder(R.drawable.default_poster_white)
            .transition(DrawableTransitionOptions().crossFade(this))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .run {
                if (withBlur)
                    transform(BlurTransformation(25, 10))
                else this
            }
            .into(this@loadBackgroundImage)
    }
}

fun Context.loadAdvertisementCover(
    url: String?,
    key: String,
    view: ImageView
) {
    // centerInside scales the whole cover to fit inside the view without cropping.
    DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build().run {
        Glide.with(this@loadAdvertisementCover)
            .load(url)
            .placeholder(R.drawable.default_poster_white)
            .signature(ObjectKey("$ADVERTISEMENT_PREFIX$key"))
            .transition(DrawableTransitionOptions().crossFade(this))
            .centerInside()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(view)
    }
}

/**
 * Java-facing form that takes the Context as a plain first argument.
 */
@JvmName("loadAdvertisementCoverIn")
fun loadAdvertisementCover(context: Context, url: String?, key: String, view: ImageView) =
    context.loadAdvertisementCover(url, key, view)
