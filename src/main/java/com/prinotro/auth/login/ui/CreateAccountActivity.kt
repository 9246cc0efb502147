/*
 * Runs a modal sign-up form: setupActions wires the field watchers, dialing-code spinner and
 * buttons, and setupObservers reacts to view-model LiveData. On setup it loads the dialing-code
 * list and preselects the entry with priority 1. If the launching intent carries a Facebook user,
 * it prefills name and email. Watchers call validateFields, which enables the create button only
 * when no field is marked wrong and the latest password check was acceptable. The selected dialing
 * code decides whether the document field and the original phone format apply.
 */
package com.prinotro.auth.login.ui

import android.view.MotionEvent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.prinotro.auth.R
import com.prinotro.auth.login.helpers.FACEBOOK_USER_DATA
import com.prinotro.auth.login.helpers.toItems
import com.prinotro.auth.login.helpers.toShortItems
import com.prinotro.auth.login.model.data.FBUser
import com.prinotro.auth.login.model.data.PhoneDDI
import com.prinotro.auth.login.router.CreateAccountRouter
import com.prinotro.auth.login.viewModel.CreateAccountVM
import com.prinotro.base.helpers.KeyboardHelper
import com.prinotro.base.helpers.SnackbarHelper
import com.prinotro.base.helpers.collapse
import com.prinotro.base.helpers.expand
import com.prinotro.base.helpers.getDistinct
import com.prinotro.base.helpers.simpleAlert
import com.prinotro.base.shared.ModalActivity
import com.prinotro.design.helper.isValidCPF
import com.prinotro.design.helper.setVisible
import com.prinotro.design.helper.unmask
import com.prinotro.sdk.errors.APIError
import kotlinx.android.synthetic.main.activity_create_account.*

class CreateAccountActivity : ModalActivity<CreateAccountVM>() {

    override val layout: Int = R.layout.activity_create_account
    var router = CreateAccountRouter(this)
    private var ddiList: List<PhoneDDI> = listOf()
    private var selectedItem: PhoneDDI = PhoneDDI()
    // Lets the first spinner selection callback pass without moving focus; every later selection
    // focuses the phone field and toggles the keyboard.
    private var ddiFirstSet: Boolean = true
    private var fbUser: FBUser? = null
    // Set from the getDDIList callback; while true, touching the spinner requests the list again.
    private var downloadDDIList: Boolean = false
    // Latest isPasswordAcceptable value, one of the conditions validateFields requires.
    private var passwordIsAcceptable: Boolean = false
    private var snackHelper: SnackbarHelper? = null

    override fun setupVM(): CreateAccountVM =
            ViewModelProvider(this).get(CreateAccountVM::class.java)

    override fun setupPage() {
        super.setupPage()
        snackHelper = SnackbarHelper(this.create_account_layout, this)
        getDDIList()

        // The extra is optional; without it the form starts empty.
        intent.getParcelableExtra<FBUser>(FACEBOOK_USER_DATA)?.let {
            fbUser = it
            fillWithFacebookData()
        }
    }

    override fun setupActions() {
        super.setupActions()

        create_account_layout.setOnClickListener {
            dismissKeyboard()
        }

        btn_cancel.setOnClickListener {
            router.goBack()
        }

        btn_privacy_policy.setOnClickListener {
            router.navigateToPrivacyPolicy()
        }

        btn_service_terms.setOnClickListener {
            router.navigateToServiceTerms()
        }

        btn_create_account.setOnClickListener {
            createAccount()
        }

        // The keyboard action submits only when the button is already enabled, so it passes the
        // same gate as a tap.
        txt_password.setActionListener {
            if (btn_create_account.isEnabled) {
                createAccount()
            }
        }

        spinner_ddi.apply {
            // Every branch returns false, so the spinner still receives the event; ACTION_UP
            // returns early, so dismissal and reloading run only for other actions.
            setTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    return@setTouchListener false
                }
                if (event.action == MotionEvent.ACTION_DOWN) {
                    dismissKeyboard()
                }
                if (downloadDDIList) {
                    getDDIList()
                }
                return@setTouchListener false
            }

            setListeners { position ->
                selectedItem = ddiList[position]
                setFormatByDDI()

                if (ddiFirstSet) {
                    ddiFirstSet = false
                } else {
                    dismissKeyboard()
                    txt_phone.requestFocus()
                    KeyboardHelper.toggle(this@CreateAccountActivity)
                }
            }
        }

        txt_password.setWatcher {
            viewModel.getPasswordStrength(it)
        }

        txt_name.setWatcher {
            validateFields()
        }

        txt_phone.setWatcher {
            validateFields()
        }

        txt_email.setWatcher {
            validateFields()
        }

        txt_document.setWatcher {
            // Passing the current focus keeps default styling while typing; the error style
            // appears only after the field loses focus.
            customDocumentValidation(txt_document.hasFocus())
            validateFields()
        }

        txt_document.setFocusChangeListener { hasFocus ->
            customDocumentValidation(hasFocus)
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        viewModel.passwordStrength.observe(this@CreateAccountActivity, Observer { passwordStrength ->
            val textSize = txt_password.getTextCount()
            // Non-empty passwords that are too short or rated zero are shown with the lowest strength
            val strength = when {
                // For example, a 10-character password rated 0 shows 1, a 5-character password
                // shows 1 whatever its rating, and a 10-character password rated 3 shows 3.
                textSize > 0 && passwordStrength != null && passwordStrength == 0 -> 1
                textSize in 1..7 -> 1
                else -> passwordStrength!!
            }
            txt_password.setPasswordStrength(strength)
        })

        // Expands the warning while the password is unacceptable and collapses it otherwise.
        viewModel.isPasswordAcceptable.getDistinct().observe(this@CreateAccountActivity, Observer { isAcceptable ->
            passwordIsAcceptable = isAcceptable
            if (isAcceptable) {
                view_password_warning.collapse()
            } else {
                view_password_warning.expand()
            }
        })

        // The button stays disabled during a password check, and validateFields re-evaluates it
        // once the check ends.
        viewModel.isValidatingPassword.observe(this@CreateAccountActivity, Observer { isValidating ->
            if (isValidating) {
                btn_create_account.isEnabled = false
            } else {
                validateFields()
            }
        })

        viewModel.connectionError.observe(this@CreateAccountActivity, Observer { error ->
            if (!error) return@Observer

            progressDialog.hide()
            showSnackAlert(
                    APIError.Builder()
                            .setMessage(getString(R.string.no_internet_connection))
                            .build()
            )
        })

        viewModel.apiError.observe(this@CreateAccountActivity, Observer { error ->
            progressDialog.hide()
            showSnackAlert(error)
        })

        viewModel.successCreateAccount.observe(this@CreateAccountActivity, Observer { isSuccessful ->
            if (isSuccessful) {
                router.finish()
            }
        })

        // Any emission shows the alert, and dismissing it goes back.
        viewModel.incompleteUser.observe(this@CreateAccountActivity, Observer {
            simpleAlert(message = getString(R.string.type_inactive)) {
                router.goBack()
            }.show()
        })
    }

    private fun fillWithFacebookData() {
        // Joins first and last name with a space; the name is written only when the result is not
        // blank, while email is always set.
        val fullname = listOf(fbUser?.firstName, fbUser?.lastName).joinToString(" ")
        if (fullname.isNotBlank()) txt_name.setTextDS(fullname)
        txt_email.setTextDS(fbUser?.email)
    }

    private fun customDocumentValidation(hasFocus: Boolean) {
        val validCpf = txt_document.textDS.isValidCPF()
        val size = txt_document.textDS.length

        // With focus, or when empty, the field gets default styling; a non-empty invalid CPF gets
        // the error style only after focus leaves.
        if (hasFocus || size == 0) {
            txt_document.setEditTextDefault(hasFocus)
        }

        if (size > 0 && !validCpf && !hasFocus) {
            txt_document.setEditTextError()
        }

        // Any non-empty invalid CPF is marked wrong regardless of focus, so validateFields keeps
        // the button disabled even while the user is typing.
        txt_document.setWrong(size != 0 && !validCpf)
    }

    private fun getDDIList() {
        progressDialog.show()

        // The callback supplies the list and whether a later spinner touch should fetch it again.
        viewModel.getDDIList { ddiList, downloadNewList ->
            progressDialog.hide()
            this.ddiList = ddiList
            spinner_ddi.setItems(this.ddiList.toItems(), this.ddiList.toShortItems())
            // Picks the first entry with priority 1; with none, indexOfFirst gives -1.
            spinner_ddi.setSelectedItem(this.ddiList.indexOfFirst { it.priority == 1 })
            downloadDDIList = downloadNewList
            setFormatByDDI()
        }
    }

    private fun setFormatByDDI() {
        // Code "55" shows the document field and the original phone format; any other code hides
        // and clears the document, so createAccount sends it empty.
        val ddiBrazil = selectedItem.ddiNumber == "55"
        setVisible(txt_document, ddiBrazil)
        if (!ddiBrazil) {
            txt_document.clearText()
        }

        if (ddiBrazil) {
            txt_phone.setOriginalTextFormatType()
        } else {
            txt_phone.setInternationalPhoneTextFormat()
        }
    }

    private fun createAccount() {
        progressDialog.show()

        // Phone and document are sent unmasked, and ddiNumber is converted with toString.
        viewModel.createAccount(
                name = txt_name.textDS,
                ddi = selectedItem.ddiNumber.toString(),
                phone = txt_phone.textDS.unmask(),
                document = txt_document.textDS.unmask(),
                email = txt_email.textDS,
                password = txt_password.textDS,
                news = sw_newsletter.isChecked
        )
    }

    // The document flag comes from customDocumentValidation, and the password is judged through
    // the view model rather than a field flag.
    private fun validateFields() {
        btn_create_account.isEnabled = !txt_name.isWrong
                && !txt_phone.isWrong
                && !txt_email.isWrong
                && !txt_document.isWrong
                && passwordIsAcceptable
    }

    private fun dismissKeyboard() {
        KeyboardHelper.dismiss(this, this.create_account_layout)
    }

    private fun showSnackAlert(error: APIError) {
        // If snackHelper has not been created yet, nothing is shown.
        val snackbar = snackHelper?.createCustomSnackbar(this.create_account_layout, error.title, error.message)
        snackbar?.show()
    }

}
