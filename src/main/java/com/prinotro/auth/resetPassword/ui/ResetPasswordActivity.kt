/*
 * Hosts the reset-password screens in a modal activity that only supplies its layout.
 */
package com.prinotro.auth.resetPassword.ui

import com.prinotro.auth.R
import com.prinotro.base.shared.ModalSharedActivity

class ResetPasswordActivity : ModalSharedActivity() {
    override val layout: Int = R.layout.activity_reset_password
}
