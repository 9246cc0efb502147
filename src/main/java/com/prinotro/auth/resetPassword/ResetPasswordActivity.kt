/*
 * Shows the reset-password screen as a modal, with its view binding inflated lazily.
 */
package com.prinotro.auth.resetPassword

import android.os.Bundle
import com.prinotro.auth.databinding.ActivityResetPasswordBinding
import com.prinotro.base.activity.BaseModalActivity

class ResetPasswordActivity: BaseModalActivity() {

    private val binding by lazy {
        ActivityResetPasswordBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to binding runs the inflate, so binding is built here in onCreate.
        setContentView(binding.root)
    }
}
