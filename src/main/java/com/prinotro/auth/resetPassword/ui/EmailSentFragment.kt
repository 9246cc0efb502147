/*
 * Shows the confirmation screen after a reset email is sent. The close button and back press both
 * go through finishActivity. The fromExternal flag chooses the exit: the home screen when it is
 * true, and the router's finish otherwise.
 */
package com.prinotro.auth.resetPassword.ui

import android.view.View
import com.prinotro.auth.R
import com.prinotro.auth.resetPassword.router.EmailSentRouter
import com.prinotro.base.shared.empty.EmptyFragment
import com.prinotro.design.ui.button.DSButton

class EmailSentFragment : EmptyFragment() {
    override val layout: Int = R.layout.fragment_email_sent
    private lateinit var router: EmailSentRouter
    private var fromExternal = false

    override fun setupActions(view: View) {
        super.setupActions(view)
        router = EmailSentRouter(this)
        // A missing arguments Bundle or a missing key both give false, so the screen then exits
        // with router.finish().
        fromExternal = arguments?.getBoolean("fromExternal") ?: false
        requireView().findViewById<DSButton>(R.id.btn_close_email_sent)
            .setOnClickListener {
                finishActivity()
            }
    }

    private fun finishActivity() {
        if (fromExternal) router.navigateToHome() else router.finish()
    }

    override fun backPressedAction() {
        finishActivity()
    }
}
