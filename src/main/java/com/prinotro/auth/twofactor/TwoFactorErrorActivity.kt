/*
 * Modal two-factor error screen that gives its layout to the base modal activity and finishes when
 * the close button is tapped.
 */
package com.prinotro.auth.twofactor

import com.prinotro.auth.R
import com.prinotro.base.shared.EmptyModalActivity
import com.prinotro.design.ui.button.DSButton

class TwoFactorErrorActivity : EmptyModalActivity() {

    override val layout: Int
        get() = R.layout.activity_two_factor_error

    override fun setupActions() {
        super.setupActions()
        findViewById<DSButton>(R.id.btn_close_2fa_error).setOnClickListener { finish() }
    }
}
