/*
 * Edits the user's address: it fills text fields and a state spinner from the saved preferences,
 * looks up street, district, city and state from a zip code, and sends the form to the view model.
 * setupInfo fills the fields before setupWatchers attaches listeners, so the initial fill does not
 * count as an edit. The watchers enable the save button whenever a field or the state differs from
 * the saved values. A back press with the button enabled asks whether to save or discard. The
 * closeAfterSave flag decides what a successful save does.
 */
package com.prinotro.profile.ui

import android.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.prinotro.base.helpers.positiveAndNeutral
import com.prinotro.base.shared.base.BaseActivity
import com.prinotro.base.util.Utils
import com.prinotro.base.helpers.KeyboardHelper
import com.prinotro.design.helper.SnackbarColorSchema
import com.prinotro.design.helper.SnackbarHelper
import com.prinotro.design.helper.Watch
import com.prinotro.design.helper.unmask
import com.prinotro.profile.R
import com.prinotro.profile.router.EditPaymentInfoRouter
import com.prinotro.profile.viewModel.EditPaymentInfoVM
import com.prinotro.sdk.model.request.UserAddressInfos
import com.prinotro.sdk.model.response.ZipCodeAddressJSON
import kotlinx.android.synthetic.main.activity_edit_payment_info.*

class EditPaymentInfoActivity : BaseActivity<EditPaymentInfoVM>() {

    override val layout: Int = R.layout.activity_edit_payment_info

    private val router = EditPaymentInfoRouter(this)

    // Set only by updateAndClose and never reset, so after the "close and save" choice a
    // successful save navigates back instead of showing a snackbar.
    private var closeAfterSave = false

    private var stateList: List<String> = listOf()
    // Index into stateList; indexOfFirst leaves it at -1 when the state is not in the list, and
    // getCurrentState treats that like 0.
    private var stateSelected = 0

    private var snackbarHelper: SnackbarHelper? = null

    override fun setupVM(): EditPaymentInfoVM {
        return ViewModelProvider(this)[EditPaymentInfoVM::class.java]
    }

    override fun setupPage() {
        super.setupPage()
        snackbarHelper = SnackbarHelper(edit_payment_info, this)
        setupInfo()
        setupWatchers()
    }

    override fun setupActions() {
        super.setupActions()
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Starts disabled and is re-enabled only by the watchers in setupWatchers once the form
        // differs from the saved address.
        btn_save_payment_info.isEnabled = false

        edit_payment_info.setOnClickListener {
            KeyboardHelper.dismiss(this, edit_payment_info)
            window.decorView.clearFocus()
        }

        // Looks up the address once the zip code field loses focus
        txt_zipcode.setFocusChangeListener { hasFocus ->
            if (!hasFocus) {
                // The three callbacks are success, error with a message, and network failure; each
                // one hides the progress dialog before updating the UI.
                progressDialog.show()
                viewModel.getAddress(
                    unmask(txt_zipcode.text),
                    {
                        progressDialog.hide()
                        setupNewAddress(zipCodeAddressJSON = it)
                    },
                    {
                        progressDialog.hide()
                        // Passing null sends null text to street, district and city, and the state
                        // lookup finds nothing, so the spinner falls back to its first item and
                        // flags it.
                        setupNewAddress(null)
                        showSnack(message = it.message)
                    },
                    {
                        progressDialog.hide()
                        showSnack(message = getString(R.string.connection_problem))
                    }
                )
            }
        }

        setupButtons()
    }

    fun setupNewAddress(zipCodeAddressJSON: ZipCodeAddressJSON?) {
        txt_street.setTextDS(zipCodeAddressJSON?.street, true, true)
        txt_district.setTextDS(zipCodeAddressJSON?.district, true, true)
        txt_city.setTextDS(zipCodeAddressJSON?.city, true, true)
        // For example, a lookup state absent from the states array gives -1, which
        // setItemOnSpinner turns into position 0 flagged as wrong.
        stateSelected = stateList.indexOfFirst { it == zipCodeAddressJSON?.state }
        setItemOnSpinner(stateSelected)
    }

    private fun showSnack(
        title: String = "",
        message: String,
        colorSchema: SnackbarColorSchema = SnackbarColorSchema.DEFAULT) {
        snackbarHelper?.createCustomSnackbar(
            view = edit_payment_layout, title = title, message = message, colorSchema = colorSchema)?.show()
    }

    private fun setupInfo() {
        txt_zipcode.setTextDS(preferences.zip)
        txt_street.setTextDS(preferences.street)
        txt_number.setTextDS(preferences.number)
        txt_complement.setTextDS(preferences.complement)
        txt_district.setTextDS(preferences.district)
        txt_city.setTextDS(preferences.city)

        setupSpinnerList()
        stateSelected = stateList.indexOfFirst { it == preferences.state }
        setItemOnSpinner(stateSelected)
    }

    // A negative position (state not found) selects the first item and flags it
    private fun setItemOnSpinner(position: Int) {
        spinner_state.setSelectedItem(if (position >= 0) position else 0, position < 0)
    }

    private fun setupSpinnerList() {
        // The same list feeds the spinner and stateList, so spinner positions and stateList
        // indexes match.
        resources.getStringArray(R.array.states).toList().apply {
            stateList = this
            spinner_state.setItems(this)
        }
    }

    private fun setupButtons() {
        edit_paymento_info_header.setCloseAction { onBackPressed() }
        txt_zip_code_search.setOnClickListener { router.showZipCodeSearch() }
        btn_save_payment_info.setOnClickListener {
            // A true result means some field is marked wrong; disabling the button means the user
            // must edit a field before the watchers allow another save.
            if (checkErrorAddressInfo()) {
                btn_save_payment_info.isEnabled = false
                return@setOnClickListener
            }
            updateUserAddress()
        }
    }

    private fun checkErrorAddressInfo(): Boolean {
        validateEmptyFields()
        // The double negation reduces to "any field or the spinner is wrong".
        return !(!txt_zipcode.isWrong &&
                !txt_street.isWrong &&
                !txt_number.isWrong &&
                !txt_district.isWrong &&
                !txt_city.isWrong &&
                !spinner_state.isWrong)
    }

    private fun updateUserAddress() {
        // A missing userId or token is sent as an empty string, and the zip code is sent without
        // its mask.
        val body = UserAddressInfos(
            preferences.userId ?: "",
            preferences.token ?: "",
            unmask(txt_zipcode.getTextDS()),
            txt_street.getTextDS(),
            txt_number.getTextDS(),
            txt_complement.getTextDS(),
            txt_district.getTextDS(),
            txt_city.getTextDS(),
            getCurrentState()
        )

        progressDialog.show()

        viewModel.updateUserAddress(
            body,
            updateSuccess = {
                progressDialog.hide()
                btn_save_payment_info.isEnabled = false
                when (closeAfterSave) {
                    false -> showSnack(
                        message = getString(R.string.edit_infos_success),
                        colorSchema = SnackbarColorSchema.SUCCESS)
                    true -> router.goBack()
                }
            },
            onError = {
                progressDialog.hide()
                showSnack(message = it.message)
            },
            onNetworkFail = {
                progressDialog.hide()
                showSnack(message = getString(R.string.connection_problem))
            }
        )
    }

    // Both -1 (not found) and 0 map to the first entry, so a state is always returned while
    // stateList has entries.
    private fun getCurrentState(): String = if (stateSelected > 0) stateList[stateSelected] else stateList.first()

    override fun onBackPressed() {
        KeyboardHelper.dismiss(this, edit_payment_info)
        // An enabled save button stands for unsaved changes, so the dialog appears only then;
        // otherwise the screen closes directly.
        when (btn_save_payment_info.isEnabled) {
            true -> showDialogHandleBack()
            false -> super.onBackPressed()
        }
    }

    private fun showDialogHandleBack() {
        // "Close and save" runs updateAndClose, which finishes only after a successful save;
        // "close without save" finishes at once and discards the edits.
        AlertDialog.Builder(this)
            .positiveAndNeutral(
                title = getString(R.string.cancel_changes),
                message = getString(R.string.cancel_change_details),
                positiveString = getString(R.string.close_and_save),
                neutralString = getString(R.string.close_without_save),
                positiveAction = { updateAndClose() },
                neutralAction = { finish() }
            )
            .show()
    }

    private fun updateAndClose() {
        // The flag must be set before the request starts, because the success callback reads it to
        // choose between the snackbar and router.goBack.
        closeAfterSave = true
        updateUserAddress()
    }

    private fun setupWatchers() {
        // Each text change recomputes the button from both checks, so a pending spinner change
        // still keeps it enabled while the text matches.
        Watch(txt_zipcode.editText).listen { btn_save_payment_info.isEnabled = validateChangesEditText() || validateChangesSpinner() }
        Watch(txt_street.editText).listen { btn_save_payment_info.isEnabled = validateChangesEditText() || validateChangesSpinner() }
        Watch(txt_number.editText).listen { btn_save_payment_info.isEnabled = validateChangesEditText() || validateChangesSpinner() }
        Watch(txt_complement.editText).listen { btn_save_payment_info.isEnabled = validateChangesEditText() || validateChangesSpinner() }
        Watch(txt_district.editText).listen { btn_save_payment_info.isEnabled = validateChangesEditText() || validateChangesSpinner() }
        Watch(txt_city.editText).listen { btn_save_payment_info.isEnabled = validateChangesEditText() || validateChangesSpinner() }
        // stateSelected must be updated before the check, because getCurrentState reads it. Each
        // watcher sets the button from both checks, so any pending change keeps it enabled.
        spinner_state.setListeners { stateSelected = it; btn_save_payment_info.isEnabled = validateChangesEditText() || validateChangesSpinner() }
    }

    // True when any non-empty field differs from the saved value
    private fun validateChangesEditText(): Boolean {
        // Also refreshes the spinner's error state on every call. The comparisons ignore case, and
        // an empty field never counts as a change, so clearing a saved field alone does not enable
        // saving.
        validateEmptyFields()
        return (
                (!unmask(txt_zipcode.text).equals(preferences.zip, true) &&
                        unmask(txt_zipcode.text).isNotEmpty()) ||
                        (!txt_street.text.equals(preferences.street, true) &&
                                txt_street.text.isNotEmpty()) ||
                        (!txt_number.text.equals(preferences.number, true) &&
                                txt_number.text.isNotEmpty()) ||
                        (!txt_complement.text.equals(preferences.complement, true) &&
                                txt_complement.text.isNotEmpty()) ||
                        (!txt_district.text.equals(preferences.district, true) &&
                                txt_district.text.isNotEmpty()) ||
                        (!txt_city.text.equals(preferences.city, true) &&
                                txt_city.text.isNotEmpty()))
    }

    private fun validateEmptyFields() {
        // Position 0 keeps its current wrong flag; only a later item clears it before the
        // spinner's own empty check runs.
        if (spinner_state.spinner.selectedItemPosition != 0) {
            spinner_state.isWrong = false
        }
        spinner_state.validateEmptyEditTextError()
    }

    // Ignores case; when stateSelected is 0 or -1 the first state in the list is compared with the
    // saved one.
    private fun validateChangesSpinner(): Boolean = !getCurrentState().equals(preferences.state, true)

    override fun finish() {
        super.finish()
        // Plays the reverse of the slide animation set in setupActions, so the screen slides back
        // out the way it came in.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        Utils.hideKeyboard(this)
    }
}
