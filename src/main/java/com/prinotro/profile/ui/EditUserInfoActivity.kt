/*
 * A profile screen that fills its fields from the stored preferences and sends edits through
 * EditUserInfoVM. Save is enabled only while the name is non-blank and the name or document
 * differs from the stored value. Saving and uploading a picture share one pattern: show the
 * progress dialog, then call the view model with a success lambda plus onError and
 * onConnectionError, each of which reports through a snackbar. onActivityResult acts only on
 * RESULT_OK, for the cropper's request code or CHANGE_PASSWORD_REQUEST.
 */
package com.prinotro.profile.ui

import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.canhub.cropper.CropImage
import com.prinotro.base.shared.base.BaseActivity
import com.prinotro.design.helper.SnackbarColorSchema
import com.prinotro.design.helper.SnackbarHelper
import com.prinotro.design.helper.unmask
import com.prinotro.design.ui.button.DSButton
import com.prinotro.design.ui.editText.DSEditText
import com.prinotro.design.ui.header.DSHeader
import com.prinotro.design.ui.image.DSProfileImage
import com.prinotro.profile.R
import com.prinotro.profile.router.EditUserInfoRouter
import com.prinotro.profile.viewModel.EditUserInfoVM
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.UserBasicInfos
import com.prinotro.sdk.model.request.UserPicture

/**
 * Request code matched in onActivityResult to show the password-changed message.
 */
private const val CHANGE_PASSWORD_REQUEST = 20

/**
 * Name and document are edited here; the picture is chosen and cropped, then sent at once. E-mail
 * and phone change on the website.
 */
class EditUserInfoActivity : BaseActivity<EditUserInfoVM>() {

    override val layout: Int = R.layout.activity_edit_user_info

    private val router = EditUserInfoRouter(this)
    /**
     * Null until setupPage; showSnack does nothing before then.
     */
    private var snackbarHelper: SnackbarHelper? = null

    /**
     * These getters look the view up on every access, so they work only once the layout is set.
     */
    private val nameField get() = findViewById<DSEditText>(R.id.txt_user_name)
    private val documentField get() = findViewById<DSEditText>(R.id.txt_user_document)
    private val saveButton get() = findViewById<DSButton>(R.id.btn_save_user_info)

    override fun setupVM(): EditUserInfoVM = ViewModelProvider(this)[EditUserInfoVM::class.java]

    override fun setupPage() {
        super.setupPage()
        snackbarHelper = SnackbarHelper(findViewById(R.id.edit_user_info_layout), this)
        nameField.setTextDS(preferences.name)
        documentField.setTextDS(preferences.document)
        findViewById<TextView>(R.id.txt_user_email).text = preferences.email
        // A missing country code or phone shows as empty, e.g. ddi "55" with no phone gives "+55
        // ".
        findViewById<TextView>(R.id.txt_user_phone).text = "+${preferences.ddi.orEmpty()} ${preferences.phone.orEmpty()}"
        // With no stored picture the view keeps its placeholder.
        preferences.picture?.let { findViewById<DSProfileImage>(R.id.img_user_picture).setImage(it, "USER-$it") }
        // Filled before the watchers, so the stored values don't count as a change.
        nameField.setWatcher { saveButton.isEnabled = hasChanges() }
        documentField.setWatcher { saveButton.isEnabled = hasChanges() }
    }

    override fun setupActions() {
        super.setupActions()
        // Closing the header acts like the back button.
        findViewById<DSHeader>(R.id.edit_user_info_header).setCloseAction { onBackPressed() }
        // The picture and its text label both call the same crop step, whose result is matched by
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE below.
        findViewById<DSProfileImage>(R.id.img_user_picture).setOnClickListener { router.showCropImageActivity() }
        findViewById<TextView>(R.id.btn_change_picture).setOnClickListener { router.showCropImageActivity() }
        findViewById<TextView>(R.id.btn_change_email).setOnClickListener { router.navigateToRequestChangeEmail() }
        findViewById<TextView>(R.id.btn_change_phone).setOnClickListener { router.navigateToRequestChangePhone() }
        findViewById<View>(R.id.btn_change_password).setOnClickListener { router.showChangePasswordActivity() }
        saveButton.setOnClickListener { save() }
    }

    /**
     * The document is compared after unmask against the stored value, or empty when there is none;
     * a blank name disables save whatever else changed.
     */
    private fun hasChanges() = nameField.getTextDS().isNotBlank() &&
        (nameField.getTextDS() != preferences.name || unmask(documentField.getTextDS()) != preferences.document.orEmpty())

    private fun save() {
        val document = unmask(documentField.getTextDS())
        // A stored document is sent back as it is; a changed one must be a valid CPF.
        if (document != preferences.document.orEmpty() && documentField.isWrong()) return showSnack(getString(R.string.edit_user_info_invalid))
        // The name is trimmed, so " x " is sent as "x", and an empty document is sent as null
        // rather than an empty string.
        val request = UserBasicInfos(preferences.userId.orEmpty(), preferences.token.orEmpty(), nameField.getTextDS().trim(),
            cpf = document.ifEmpty { null })
        // Each success lambda and both error handlers hide this dialog again.
        progressDialog.show()
        viewModel.updateUserBasicInfos(request, {
            progressDialog.hide()
            // Stays disabled until the next text change recomputes hasChanges.
            saveButton.isEnabled = false
            showSnack(getString(R.string.edit_infos_success), SnackbarColorSchema.SUCCESS)
        }, ::onError, ::onConnectionError)
    }

    private fun sendPicture(uri: Uri) {
        // A null stream ends here, before the progress dialog shows.
        val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        // The whole image is read into memory and sent as one Base64 string without line breaks.
        val request = UserPicture(preferences.userId.orEmpty(), preferences.token.orEmpty(), Base64.encodeToString(bytes, Base64.NO_WRAP))
        progressDialog.show()
        viewModel.updateUserPicture(request, {
            progressDialog.hide()
            findViewById<DSProfileImage>(R.id.img_user_picture).setImage(uri.toString(), "USER-$uri") // replaces the pending load of the old picture
            showSnack(getString(R.string.edit_infos_success), SnackbarColorSchema.SUCCESS)
        }, ::onError, ::onConnectionError)
    }

    private fun onError(error: APIError) {
        progressDialog.hide()
        showSnack(error.message)
    }

    private fun onConnectionError() {
        progressDialog.hide()
        showSnack(getString(R.string.connection_problem))
    }

    private fun showSnack(message: String, colorSchema: SnackbarColorSchema = SnackbarColorSchema.DEFAULT) {
        // The snackbar is built on the layout root with an empty title and the given colour
        // schema.
        snackbarHelper?.createCustomSnackbar(findViewById(R.id.edit_user_info_layout), "", message, colorSchema)?.show()
    }

    @Deprecated("The cropper and the password screen answer through activity results.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped for both request codes.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // A null result or URI skips the upload.
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> CropImage.getActivityResult(data)?.uriContent?.let(::sendPicture)
            CHANGE_PASSWORD_REQUEST -> showSnack(getString(R.string.change_password_done), SnackbarColorSchema.SUCCESS)
        }
    }
}
