/*
 * Runs a two-factor check: it shows the user's masked phone, refreshes the stored user, sends an
 * SMS code through TwoFactorVM and validates the code the user types. setupPage creates the
 * countdown animator and loads user data behind a progress dialog. onResume wires every listener
 * again on each resume. Confirming the send switches the layout to code entry, then starts the
 * countdown and the SMS request together. The one ObjectAnimator `progress` drives both the bar
 * and the counter text, and any send failure pauses it. TwoFactorRouter handles cancel, success
 * and phone-change navigation.
 */
package com.prinotro.auth.twofactor

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.text.InputFilter
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.prinotro.auth.R
import com.prinotro.auth.twofactor.helpers.AnimationListener
import com.prinotro.auth.twofactor.helpers.makeToast
import com.prinotro.auth.twofactor.util.ANIMATION_PROPERTY
import com.prinotro.auth.twofactor.util.LOADING_DURATION
import com.prinotro.auth.twofactor.util.LOADING_INIT_VALUE
import com.prinotro.auth.twofactor.util.LOADING_SECONDS
import com.prinotro.auth.twofactor.util.NOTIFICATION_WITH_OTP_SEND
import com.prinotro.auth.twofactor.viewmodel.TwoFactorVM
import com.prinotro.base.helpers.ProgressDialogHelper
import com.prinotro.base.helpers.Watch
import com.prinotro.base.helpers.positiveNegative
import com.prinotro.base.helpers.simpleAlert
import com.prinotro.base.shared.ModalActivity
import com.prinotro.base.shared.helpers.toModel
import com.prinotro.base.util.Utils
import com.prinotro.design.ui.button.DSButton
import com.prinotro.design.ui.editText.DSEditText

class TwoFactorActivity : ModalActivity<TwoFactorVM>() {

    override val layout: Int = R.layout.activity_two_factor

    private var router = TwoFactorRouter(this)
    /**
     * Set in setupPage; onResume and onStop read it, so setupPage must run before them or access
     * throws.
     */
    private lateinit var progress: ObjectAnimator
    /**
     * Replaced with a new AnimationListener on every counter run.
     */
    private var progressListener: AnimationListener? = null
    /**
     * Created only on first use, which is the first code validation.
     */
    private val progressHelper by lazy { ProgressDialogHelper(this) }
    /**
     * Held so the previous watcher can be removed before a new one is attached, and again on
     * destroy.
     */
    private var txtWatcherCode: Watch? = null

    override fun setupVM(): TwoFactorVM = ViewModelProvider(this)[TwoFactorVM::class.java]

    override fun setupPage() {
        super.setupPage()
        // Shows the phone stored in preferences at once; a successful updateUserData later
        // overwrites it with fresh data.
        val maskedPhone = Utils.getMaskedPhone(preferences.ddi, preferences.phone)
        findViewById<TextView>(R.id.txt_user_phone_number).text = maskedPhone
        // Animates ANIMATION_PROPERTY from LOADING_INIT_VALUE to LOADING_SECONDS. Building the
        // animator does not start it; setUpProgress does.
        progress = ObjectAnimator.ofInt(findViewById<ProgressBar>(R.id.progress_bar_line), ANIMATION_PROPERTY, LOADING_INIT_VALUE, LOADING_SECONDS)
        updateUserData()
        // Each updateUserData callback hides this dialog except the retry one, which calls
        // updateUserData again and leaves it showing.
        progressDialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Disabled on every resume; the watcher enables it only when the code is complete.
        findViewById<DSButton>(R.id.btn_check_2fa).isEnabled = false
        findViewById<DSEditText>(R.id.txt_code).editText.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_LENGTH_FILTER))
        // Without this removal, each resume would stack one more watcher on the same field.
        txtWatcherCode?.remove()
        txtWatcherCode = Watch(findViewById<DSEditText>(R.id.txt_code).editText) { editable ->
            val stringEditable = editable.toString()
            // For example, "12345" (5 characters) keeps the button disabled and "123456" enables
            // it; the length filter stops input beyond six.
            val enable = stringEditable.length == MAX_LENGTH_FILTER
            findViewById<DSButton>(R.id.btn_check_2fa).isEnabled = enable
        }
        findViewById<TextView>(R.id.txt_send_code).setOnClickListener {
            runProgressBarCounter()
            sendSmsToAuthenticationUserDevice()
        }
        findViewById<DSButton>(R.id.btn_check_2fa).setOnClickListener {
            validateReceivedSmsCode()
        }
        findViewById<DSButton>(R.id.btn_cancel_send_sms).setOnClickListener {
            router.cancel2fa()
        }
        findViewById<DSButton>(R.id.btn_cancel_2fa).setOnClickListener {
            router.cancel2fa()
        }
        findViewById<DSButton>(R.id.btn_confirm_send_sms).setOnClickListener {
            setUpLayoutToValidateCode()
        }
        findViewById<TextView>(R.id.txt_open_change_phone).setOnClickListener {
            router.navigateToChangePhone()
        }
        // Continues a countdown that onStop paused; it has no effect if the animator is not
        // paused.
        progress.resume()
    }

    private fun setUpLayoutToValidateCode() {
        findViewById<DSButton>(R.id.btn_confirm_send_sms).visibility = View.GONE
        findViewById<DSButton>(R.id.btn_cancel_send_sms).visibility = View.GONE
        findViewById<DSButton>(R.id.btn_cancel_2fa).visibility = View.VISIBLE
        findViewById<DSButton>(R.id.btn_check_2fa).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txt_enter_code).text =
            getText(R.string.enter_code_to_confirm)
        findViewById<TextView>(R.id.txt_user_phone_number).visibility = View.VISIBLE
        findViewById<DSEditText>(R.id.txt_code).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txt_open_change_phone).visibility = View.GONE

        // The SMS is requested at the same moment the countdown starts.
        runProgressBarCounter()
        sendSmsToAuthenticationUserDevice()
    }

    private fun runProgressBarCounter() {
        // Clears listeners from the previous run so the counter text and the end handling are not
        // registered twice.
        progress.removeAllUpdateListeners()
        progress.removeAllListeners()
        initCounterLoading()
        setUpProgress()
        progress.addUpdateListener { animation ->
            if (findViewById<TextView>(R.id.txt_progress_bar_counter) != null) {
                // The animator was built with ofInt, so the value's text parses as an integer.
                val actualValue = getAnimationValue(animation?.animatedValue)
                findViewById<TextView>(R.id.txt_progress_bar_counter).text = actualValue.toString()
            }
        }
        // The callback brings back the resend prompt through finishCounterLoading.
        progressListener = AnimationListener(progress) {
            finishCounterLoading()
        }
    }

    private fun setUpProgress() {
        findViewById<ProgressBar>(R.id.progress_bar_line).apply {
            // A rotationY of 180 mirrors the bar horizontally. max equals the animator's start
            // value, so the bar starts full.
            rotationY = DEFAULT_ROTATION
            max = LOADING_INIT_VALUE
        }
        progress.duration = LOADING_DURATION
        progress.interpolator = LinearInterpolator()
        // Starts the animation from its beginning, even if an earlier run is paused partway.
        progress.start()
    }

    /**
     * Hides the resend prompt while the countdown is visible; finishCounterLoading does the exact
     * reverse.
     */
    private fun initCounterLoading() {
        findViewById<TextView>(R.id.txt_ask_recive_code).visibility = View.GONE
        findViewById<TextView>(R.id.txt_send_code).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progress_bar_line).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txt_progress_bar_counter).visibility = View.VISIBLE
    }

    private fun finishCounterLoading() {
        findViewById<TextView>(R.id.txt_ask_recive_code).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txt_send_code).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progress_bar_line).visibility = View.GONE
        findViewById<TextView>(R.id.txt_progress_bar_counter).visibility = View.GONE
    }

    /**
     * Throws NumberFormatException if the value's text is not an integer, for example null becomes
     * "null".
     */
    private fun getAnimationValue(animatedValue: Any?): Int =
        Integer.parseInt(animatedValue.toString())

    /**
     * Pausing keeps the animator's position, but the next runProgressBarCounter clears its
     * listeners and starts over.
     */
    private fun stopProgress() {
        progress.pause()
        finishCounterLoading()
    }

    private fun sendSmsToAuthenticationUserDevice() {
        // The callbacks, in order, handle a result code, too many requests, an error with a
        // message, a retry and a connection problem.
        viewModel.sendSmsToAuthentication(
            {
                // The counter keeps running only for error code 2057
                if (it != NOTIFICATION_WITH_OTP_SEND) {
                    // Any other result code pauses the countdown and shows the resend prompt
                    // again.
                    stopProgress()
                }
            },
            {
                showDialogTooManyRequests()
                stopProgress()
            },
            {
                makeToast(it.message)
                stopProgress()
            },
            {
                // The retry sends the request again without restarting the countdown, and nothing
                // here limits how many times it can repeat.
                sendSmsToAuthenticationUserDevice()
            },
            {
                makeToast(getString(R.string.connection_problem))
                stopProgress()
            }
        )
    }

    private fun validateReceivedSmsCode() {
        progressHelper.show()
        // Every callback hides the progress dialog first. The callbacks, in order, handle success,
        // an invalid code (which opens a dialog), an expired session and a connection problem.
        viewModel.validateReceivedSmsCode(findViewById<DSEditText>(R.id.txt_code).textDS, {
            progressHelper.hide()
            router.success2fa()
        }, {
            progressHelper.hide()
            showDialogToValidateError()
        }, {
            progressHelper.hide()
            makeToast(getString(R.string.expired_session))
        }, {
            progressHelper.hide()
            makeToast(getString(R.string.connection_problem))
        })
    }

    private fun updateUserData() {
        // A missing or non-numeric userId becomes 0 and a missing token becomes an empty string;
        // both are passed on unchecked.
        viewModel.getUserdata(
            preferences.userId?.toIntOrNull() ?: 0,
            preferences.token ?: "",
            { userData ->
                val maskedPhone = Utils.getMaskedPhone(userData.ddi, userData.phone)
                findViewById<TextView>(R.id.txt_user_phone_number).text = maskedPhone
                // Stores the fetched user so that later reads from preferences match what the
                // screen shows.
                preferences.saveUser(userData.toModel())
                progressDialog.hide()
            },
            {
                makeToast(it.message)
                progressDialog.hide()
            },
            {
                updateUserData()
            },
            {
                makeToast(getString(R.string.connection_problem))
                progressDialog.hide()
            }
        )
    }

    private fun showDialogToValidateError() {
        // The positive button only closes the dialog. The negative button starts a fresh countdown
        // and sends a new code.
        AlertDialog.Builder(this).positiveNegative(
            title = getString(R.string.invalid_code),
            message = getString(R.string.message_2fa_invalid_code),
            positiveString = getString(R.string.dialog_back),
            negativeString = getString(R.string.dialog_send_code),
            negativeAction = {
                runProgressBarCounter()
                sendSmsToAuthenticationUserDevice()
            }
        ).show()
    }

    private fun showDialogTooManyRequests() {
        simpleAlert(
            title = getString(R.string.ops),
            message = getString(R.string.wait_to_new_request)
        ).show()
    }

    override fun onStop() {
        // The pause happens before super; onResume resumes the animator.
        progress.pause()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        txtWatcherCode?.remove()
    }

    override fun onBackPressed() {
        // Back always cancels the 2FA flow and never calls super.
        router.cancel2fa()
    }

    companion object {
        private const val DEFAULT_ROTATION = 180f
        /**
         * Code length in characters, used by both the input filter and the check that enables the
         * button.
         */
        private const val MAX_LENGTH_FILTER = 6
    }
}
