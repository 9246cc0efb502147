/*
 * Lets the user enter a current and a new password, scores the new password through the view model
 * as it is typed, and submits the change only when the last score reaches the accepted minimum.
 * setupPage creates the snackbar helper, resets the stored score and installs the field watchers.
 * Each non-empty edit of the new password starts a strength request, and the response is mapped to
 * weak, medium or strong by getPasswordLevel and setPasswordLevel, which store passwordScore. The
 * isValidatingPassword flag is set when a request starts and cleared in each of its callbacks, and
 * the submit button refuses to act while it is set.
 */
package com.prinotro.profile.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.prinotro.base.helpers.collapse
import com.prinotro.base.helpers.expand
import com.prinotro.base.shared.ModalActivity
import com.prinotro.base.helpers.KeyboardHelper
import com.prinotro.design.helper.SnackbarColorSchema
import com.prinotro.design.helper.SnackbarHelper
import com.prinotro.design.helper.Watch
import com.prinotro.design.ui.button.DSButton
import com.prinotro.design.ui.editText.DSEditText
import com.prinotro.design.ui.editText.DSPasswordEditText
import com.prinotro.design.ui.header.DSHeader
import com.prinotro.profile.R
import com.prinotro.profile.router.ChangeProfilePasswordRouter
import com.prinotro.profile.viewModel.ChangeProfilePasswordVM
import com.prinotro.sdk.model.response.PasswordScoreJSON
import com.prinotro.sdk.model.response.StrengthPasswordJSON

class ChangeProfilePasswordActivity : ModalActivity<ChangeProfilePasswordVM>() {

    override val layout = R.layout.activity_change_profile_password
    private val router = ChangeProfilePasswordRouter(activity = this)
    override fun setupVM() = ViewModelProvider(owner = this).get(ChangeProfilePasswordVM::class.java)

    private var snackbarHelper: SnackbarHelper? = null
    /**
     * Assigned in setupPage before any watcher is installed, so the click handler always reads an
     * initialized value.
     */
    private lateinit var passwordScore: PasswordScoreJSON
    private var isValidatingPassword = false

    /**
     * Strength-bar levels. A progress of 0 is used only for an empty new password.
     */
    private val WEAK_PROGRESS = 1
    private val MEDIUM_PROGRESS = 2
    private val STRONG_PROGRESS = 3

    override fun setupPage() {
        super.setupPage()

        snackbarHelper = SnackbarHelper(findViewById<ConstraintLayout>(R.id.change_password_layout), activity = this)
        passwordScore = PasswordScoreJSON()
        setupWatcher()
    }

    override fun setupActions() {
        super.setupActions()

        findViewById<ConstraintLayout>(R.id.constraint_change_password).setOnClickListener {
            KeyboardHelper.dismiss(context = this, view = findViewById<ConstraintLayout>(R.id.constraint_change_password))
            window.decorView.clearFocus()
        }

        setupButtons()
    }

    private fun setupButtons() {
        findViewById<DSHeader>(R.id.change_password_header).setCloseAction { onBackPressed() }
        findViewById<DSButton>(R.id.btn_cancel_change).setOnClickListener { onBackPressed() }
        findViewById<DSButton>(R.id.btn_change_password).setOnClickListener {
            if (isValidatingPassword) {
                showSnack(message = getString(R.string.validating_password))
                return@setOnClickListener
            }

            // Null fields fall back to 0 and 2, so a score with neither field set gives 0 < 2 and
            // is rejected.
            if ((passwordScore.password ?: 0) < (passwordScore.minAcceptable ?: 2)) {
                showSnack(message = getString(R.string.password_not_strong))
                return@setOnClickListener
            }

            val currentPassword = findViewById<DSEditText>(R.id.txt_password).getTextDS()
            val newPassword = findViewById<DSPasswordEditText>(R.id.txt_ds_new_password).getTextDS()

            changePassword(currentPassword, newPassword)
        }
    }

    private fun changePassword(currentPassword: String, newPassword: String) {
        // Every callback below hides this dialog: on success through changePasswordSuccess, and
        // directly on an error message or a connection failure.
        progressDialog.show()

        viewModel.changePassword(currentPassword, newPassword,
                { changePasswordSuccess() },
                {
                    progressDialog.hide()
                    showSnack(message = it.message)
                },
                {
                    progressDialog.hide()
                    showSnack(message = getString(R.string.connection_problem))
                })
    }

    private fun changePasswordSuccess() {
        progressDialog.hide()
        router.goBack()
    }

    /**
     * Shows nothing if the snackbar helper has not been created yet.
     */
    private fun showSnack(title: String = "", message: String, colorSchema: SnackbarColorSchema = SnackbarColorSchema.DEFAULT) {
        val layout = findViewById<ConstraintLayout>(R.id.change_password_layout)
        snackbarHelper?.createCustomSnackbar(view = layout, title = title, message = message, colorSchema = colorSchema)?.show()
    }

    private fun setupWatcher() {
        findViewById<DSPasswordEditText>(R.id.txt_ds_new_password).setWatcher{ password ->
            val button = findViewById<DSButton>(R.id.btn_change_password)
            // Enabled only when both fields are non-empty. The watcher on the current password
            // recomputes the same rule.
            button.isEnabled = validatedPasswordFields()

            if (password.isEmpty()) {
                // Clearing the field resets the bar to 0 and shows the warning in gray. Through
                // animateWarningLayout, it also leaves isValidatingPassword set until the next
                // response arrives.
                findViewById<DSPasswordEditText>(R.id.txt_ds_new_password).setPasswordStrength(0)
                animateWarningLayout()
                findViewById<TextView>(R.id.txt_password_power_info).setTextColor(resources.getColor(R.color.gray))
            } else {
                renewPasswordTimer(password)
            }
        }

        Watch(editText = findViewById<DSEditText>(R.id.txt_password).getEditText()).apply {
            listen {
                val button = findViewById<DSButton>(R.id.btn_change_password)
                button.isEnabled = validatedPasswordFields()
            }
        }
    }

    private fun validatedPasswordFields() =
            (findViewById<DSEditText>(R.id.txt_password).getText().isNotEmpty() &&
                    findViewById<DSPasswordEditText>(R.id.txt_ds_new_password).getTextDS().isNotEmpty())

    private fun setPasswordLevel(score: PasswordScoreJSON? = PasswordScoreJSON(), progress: Int = WEAK_PROGRESS) {
        animateWarningLayout(progress = progress)

        // A null score is replaced with a fresh instance, so the value checked on submit is never
        // null.
        passwordScore = score ?: PasswordScoreJSON()

        val powerInfoColor = resources.getColor(
                when (progress) {
                    WEAK_PROGRESS -> R.color.prinotro_red
                    else -> R.color.gray
                })

        findViewById<TextView>(R.id.txt_password_power_info).setTextColor(powerInfoColor)
        findViewById<DSPasswordEditText>(R.id.txt_ds_new_password).setPasswordStrength(progress = progress)
    }

    private fun animateWarningLayout(progress: Int = 0) {
        isValidatingPassword = true
        setWarningLayout(progress = progress)
    }

    private fun setWarningLayout(progress: Int) {
        // The warning is shown for an empty or weak password. When the current visibility already
        // matches, the check below skips the expand or collapse animation.
        val shouldBeShown = (progress == 0 || progress == WEAK_PROGRESS)
        if (shouldBeShown == (findViewById<View>(R.id.view_password_warning).visibility == View.VISIBLE)) {
            return
        }

        if (shouldBeShown) {
            findViewById<View>(R.id.view_password_warning).expand()
        } else {
            findViewById<View>(R.id.view_password_warning).collapse()
        }
    }

    private fun renewPasswordTimer(password: String) {
        isValidatingPassword = true
        requestPasswordStrength(password = password)
    }

    private fun requestPasswordStrength(password: String) {
        viewModel.validatePasswordStrength(password,
                {
                    getPasswordLevel(strengthPassword = it)
                    // Cleared after getPasswordLevel, because setPasswordLevel sets the flag
                    // through animateWarningLayout. Reversing the order would leave submit
                    // blocked.
                    isValidatingPassword = false
                },
                {
                    isValidatingPassword = false
                    showSnack(message = it.message)
                },
                {
                    isValidatingPassword = false
                    showSnack(message = getString(R.string.connection_problem))
                }
        )
    }

    private fun getPasswordLevel(strengthPassword: StrengthPasswordJSON) {
        // A response can arrive after the field was cleared, and it is ignored so the empty state
        // stays.
        val passwordLength = findViewById<DSPasswordEditText>(R.id.txt_ds_new_password).getTextDS().length
        if (passwordLength == 0) {
            return
        }

        // Any non-empty compromised info forces weak and stores a default score, whatever the
        // numeric score says.
        if (!strengthPassword.info?.compromised.isNullOrEmpty()) {
            setPasswordLevel(progress = WEAK_PROGRESS)
            return
        }

        // score range in 3 levels, weak, medium and strong
        val scoreLevel = strengthPassword.score
        val maxScore = scoreLevel?.max ?: 0
        val minScore = scoreLevel?.min ?: 0
        val password = scoreLevel?.password ?: 0
        // The integer range is multiplied by 10 before the double division, and the password value
        // is compared against this range width without subtracting min. For example, max 4 and min
        // 0 give 40/3 ≈ 13.33.
        val oneThirdOfScorePoints: Double = (maxScore - minScore) * 10 / 3.toDouble()
        val filledSquaresScore: Double = password * 10.toDouble()

        val level1 = STRONG_PROGRESS
        // The first pass picks weak below one third and strong otherwise. The second pass
        // overrides the middle band with medium. With max 4: password 1 gives 10, which is weak; 2
        // gives 20, which is medium; 3 gives 30, which is above 26.67 and so strong.
        var level2 = when {
            filledSquaresScore < oneThirdOfScorePoints -> WEAK_PROGRESS
            else -> level1
        }
        level2 = when {
            filledSquaresScore >= oneThirdOfScorePoints && filledSquaresScore <= (2 * oneThirdOfScorePoints) -> MEDIUM_PROGRESS
            else -> level2
        }
        setPasswordLevel(score = strengthPassword.score, progress = level2)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Reached from the header close action and the cancel button as well, so the keyboard is
        // dismissed on every exit.
        KeyboardHelper.dismiss(context = this, view = findViewById<ConstraintLayout>(R.id.constraint_change_password))
    }
}
