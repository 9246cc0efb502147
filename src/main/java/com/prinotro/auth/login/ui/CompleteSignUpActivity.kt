/*
 * Completes a user's basic info: phone with a dial code, plus a CPF document when the dial code is
 * "55". setupPage loads the dial-code list. Its callback fills the spinner and then runs
 * setupBasicInfo, which pre-fills fields, userId and userToken, and then setFormatByDDI. Saving
 * sends these values to updateBasicInfos. The observers hide the progress dialog, then either
 * finish with RESULT_OK or show a snackbar. Back press finishes with RESULT_CANCELED.
 */
package com.prinotro.auth.login.ui

import android.view.MotionEvent

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.prinotro.auth.R
import com.prinotro.auth.login.helpers.USER_DATA
import com.prinotro.auth.login.helpers.toItems
import com.prinotro.auth.login.helpers.toShortItems
import com.prinotro.auth.login.model.data.PhoneDDI
import com.prinotro.auth.login.router.CompleteSignUpRouter
import com.prinotro.auth.login.viewModel.CompleteSignUpVM
import com.prinotro.base.helpers.KeyboardHelper
import com.prinotro.base.helpers.SnackbarHelper
import com.prinotro.base.shared.ModalActivity
import com.prinotro.base.shared.model.User
import com.prinotro.design.helper.isValidCPF
import com.prinotro.design.helper.setVisible
import com.prinotro.sdk.errors.APIError

import kotlinx.android.synthetic.main.activity_complete_sign_up.*

class CompleteSignUpActivity : ModalActivity<CompleteSignUpVM>() {

    private val layoutRes = R.layout.activity_complete_sign_up
    private val router = CompleteSignUpRouter(this)
    private var ddiList = listOf<PhoneDDI>()
    // Starts as a default PhoneDDI and is replaced by spinner picks. setupBasicInfo may overwrite
    // its ddiNumber in place.
    private var selectedItem = PhoneDDI()
    // Holds the reload flag from the last getDDIList callback. While true, touching the spinner
    // fetches the list again.
    private var downloadDDIList = false
    private var snackHelper: SnackbarHelper? = null
    // Both stay empty until the DDI list has loaded, because setupBasicInfo only runs from that
    // callback.
    private var userId: String = ""
    private var userToken: String = ""

    override fun setupVM(): CompleteSignUpVM = ViewModelProvider(this).get(CompleteSignUpVM::class.java)
    override val layout: Int get() = layoutRes

    override fun setupPage() {
        super.setupPage()
        // showSnackAlert does nothing until this assignment, because snackHelper is reached
        // through a safe call.
        snackHelper = SnackbarHelper(complete_signup_layout, this)
        getDDIList()
    }

    override fun setupActions() {
        super.setupActions()

        complete_signup_layout.setOnClickListener {
            dismissKeyboard()
        }

        btn_save_complete_signup.setOnClickListener {
            // isEnabled is driven by validatedFields, so a press counts only while the phone field
            // is not wrong.
            if (btn_save_complete_signup.isEnabled) {
                saveCompleteSignUp()
            }
        }

        // Every branch returns false, so the spinner still handles the touch itself. Any action
        // other than ACTION_UP can trigger a refetch.
        spinner_ddi.setTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> false
                else -> {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        dismissKeyboard()
                    }
                    downloadDDIList.takeIf { it }?.let {
                        getDDIList()
                    }
                    false
                }
            }
        }

        spinner_ddi.setListeners { index ->
            selectedItem = ddiList[index]
            setFormatByDDI()
            dismissKeyboard()
            txt_phone.requestFocus()
            KeyboardHelper.toggle(this)
        }

        txt_phone.setWatcher { validatedFields() }
        // The document is checked on each text change with the current focus, and again on every
        // focus change.
        txt_document.setWatcher { customDocumentValidation(txt_document.hasFocus()) }
        txt_document.setFocusChangeListener { hasFocus -> customDocumentValidation(hasFocus) }
    }

    override fun setupObservers() {
        viewModel.successCompleteBasicInfo.observe(this, Observer {
            // The dialog is hidden for both true and false, but only true closes the screen with
            // success.
            progressDialog.hide()
            if (it) {
                dismissKeyboard()
                router.finishSuccess()
            }
        })

        viewModel.connectionError.observe(this, Observer {
            if (it) {
                progressDialog.hide()
                // The no-internet text is wrapped in an APIError so it follows the same snackbar
                // path as API errors.
                val messageError: APIError = APIError.Builder().setMessage(getString(R.string.no_internet_connection)).build()
                showSnackAlert(messageError)
            }
        })

        viewModel.apiError.observe(this, Observer {
            progressDialog.hide()
            showSnackAlert(it)
        })
    }

    private fun saveCompleteSignUp() {
        progressDialog.show()
        // The name comes from preferences.fullName, not from a field on this screen.
        viewModel.updateBasicInfos(
            userId = userId,
            userToken = userToken,
            name = preferences.fullName,
            ddi = selectedItem.ddiNumber.toString(),
            phone = txt_phone.getTextDS(),
            document = txt_document.getTextDS()
        )
    }

    private fun getDDIList() {
        progressDialog.show()
        viewModel.getDDIList { list, reload ->
            progressDialog.hide()
            ddiList = list

            spinner_ddi.setItems(ddiList.toItems(), ddiList.toShortItems())
            // This is -1 when no entry has priority 1.
            val defaultIndex = ddiList.indexOfFirst { it.priority == 1 }
            spinner_ddi.setSelectedItem(defaultIndex)
            downloadDDIList = reload
            // This order matters. setupBasicInfo needs the filled ddiList to find the saved dial
            // code, and setFormatByDDI must then see the possibly updated selectedItem.
            setupBasicInfo()
            setFormatByDDI()
        }
    }

    private fun setupBasicInfo() {
        // The intent's USER_DATA takes precedence over the logged user. If both are null, every
        // field falls back to an empty string.
        val userData = intent.getParcelableExtra<User?>(USER_DATA) ?: preferences.getLoggedUser()
        userId = userData?.userId ?: ""
        userToken = userData?.token ?: ""

        val ddi = userData?.ddi ?: ""
        val phone = userData?.phone ?: ""
        val document = userData?.document ?: ""

        txt_phone.setTextDS(phone)
        txt_document.setTextDS(document)
        if (ddi.isNotEmpty()) {
            // The ddiNumber is written into the current selectedItem rather than taken from a list
            // entry. This lets setFormatByDDI act on the saved code even if the list has no match.
            selectedItem.ddiNumber = ddi
            spinner_ddi.setSelectedItem(ddiList.indexOfFirst { it.ddiNumber == ddi })
        }
    }

    private fun setFormatByDDI() {
        // Only ddiNumber "55" makes isBrazilian true. For example, "1" hides the document, clears
        // it, and switches the phone to international format.
        val isBrazilian = selectedItem.ddiNumber == "55"
        txt_document.setVisible(isBrazilian)

        if (!isBrazilian) {
            // Clearing the hidden document keeps saveCompleteSignUp from sending a stale value.
            txt_document.clearText()
        }

        if (isBrazilian) {
            txt_phone.setOriginalTextFormatType()
        } else {
            txt_phone.setInternationalPhoneTextFormat()
        }
    }

    private fun validatedFields() {
        // Only the phone gates saving, so an invalid document never disables the button.
        btn_save_complete_signup.isEnabled = !txt_phone.isWrong()
    }

    // Cases: focused gives the default style; unfocused and empty gives the default style;
    // non-empty with an invalid CPF ends in error, even if focused. Unfocused, non-empty and valid
    // calls neither, so the field keeps its previous style.
    private fun customDocumentValidation(hasFocus: Boolean) {
        val validCPF = txt_document.getTextDS().isValidCPF()
        val length = txt_document.getTextDS().length

        if (hasFocus || length == 0) {
            txt_document.setEditTextDefault(hasFocus)
        }

        if (length > 0 && !validCPF) {
            txt_document.setEditTextError()
        }
    }

    private fun dismissKeyboard() {
        KeyboardHelper.dismiss(this, complete_signup_layout)
    }

    private fun showSnackAlert(messageError: APIError) {
        snackHelper?.createCustomSnackbar(complete_signup_layout, messageError.title, messageError.message)?.show()
    }

    override fun onBackPressed() {
        // super is not called, so back always returns through the router with RESULT_CANCELED.
        router.finishCanceled()
    }
}
