// Stand-in for the CanHub image cropper (com.canhub.cropper), which no registry here serves:
// CropImage.activity() builds the request, CropImageActivity lets the user pick a picture and
// crops it, and getActivityResult reads the cropped picture's uri from the result.
package com.canhub.cropper

import android.app.Activity
import android.content.Intent
import android.net.Uri

object CropImage {
    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203
    internal const val EXTRA_FIX_ASPECT_RATIO = "fixAspectRatio"
    internal const val EXTRA_URI = "uri"

    class ActivityBuilder {
        private var fixAspectRatio = false

        fun setAllowRotation(allow: Boolean) = this
        fun setCropShape(shape: CropImageView.CropShape) = this
        fun setFixAspectRatio(fix: Boolean) = apply { fixAspectRatio = fix }
        fun setGuidelines(guidelines: CropImageView.Guidelines) = this

        fun start(activity: Activity) = activity.startActivityForResult(
            Intent(activity, CropImageActivity::class.java).putExtra(EXTRA_FIX_ASPECT_RATIO, fixAspectRatio),
            CROP_IMAGE_ACTIVITY_REQUEST_CODE)
    }

    class ActivityResult(val uriContent: Uri?)

    fun activity() = ActivityBuilder()

    fun getActivityResult(data: Intent?): ActivityResult? =
        data?.getParcelableExtra<Uri>(EXTRA_URI)?.let { ActivityResult(it) }
}
