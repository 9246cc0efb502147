/*
 * Routes away from the user-info edit screen. It launches an oval photo cropper, opens the
 * change-password screen for a result, and sends email or phone change requests to a web page
 * through openUrl. Each call uses the activity held by BaseActivityRouter.
 */
package com.prinotro.profile.router

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.prinotro.base.helpers.EDIT_PASSWORD_USER_INFO_REQUEST
import com.prinotro.base.helpers.navigation.getClass
import com.prinotro.base.router.CLASS_CHANGE_PASSWORD_INFO
import com.prinotro.base.router.helper.openUrl
import com.prinotro.base.shared.base.BaseActivityRouter
import com.prinotro.profile.ui.EditUserInfoActivity

class EditUserInfoRouter(activity: EditUserInfoActivity) : BaseActivityRouter(activity) {

    /**
     * Opens the cropper with a fixed-ratio oval crop and no rotation or guidelines; the cropped
     * result is delivered back to the given activity.
     */
    fun showCropImageActivity(){
        CropImage.activity()
            .setAllowRotation(false)
            .setCropShape(CropImageView.CropShape.OVAL)
            .setFixAspectRatio(true)
            .setGuidelines(CropImageView.Guidelines.OFF)
            .start(activity as AppCompatActivity)
    }

    fun showChangePasswordActivity(){
        // getClass resolves the screen from the CLASS_CHANGE_PASSWORD_INFO key; when it yields
        // null, nothing is launched.
        val cls = getClass(CLASS_CHANGE_PASSWORD_INFO)
        if(cls != null) {
            val intent = Intent(activity, cls)
            // The EDIT_PASSWORD_USER_INFO_REQUEST code lets the activity tell this result apart
            // from others it receives.
            activity?.startActivityForResult(intent, EDIT_PASSWORD_USER_INFO_REQUEST)
        }
    }

    /**
     * Email and phone changes are not edited in the app; both methods hand a web address to
     * openUrl instead.
     */
    fun navigateToRequestChangeEmail(){
        val uri = Uri.parse("https://www.ticketing.example/me?update=email")
        openUrl(activity, uri)
    }

    fun navigateToRequestChangePhone(){
        val uri = Uri.parse("https://www.ticketing.example/me?update=phone")
        openUrl(activity, uri)
    }
}
