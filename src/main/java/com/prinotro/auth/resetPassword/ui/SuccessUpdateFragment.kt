/*
 * Confirms a successful password update. setupPage creates the router and makes the navigation bar
 * translucent. The access button and back press both call backPressedAction, so either exit leads
 * to navigateToProfile.
 */
package com.prinotro.auth.resetPassword.ui

import android.view.View
import com.prinotro.auth.R
import com.prinotro.auth.resetPassword.router.SuccessUpdateRouter
import com.prinotro.base.helpers.setTranslucentNavigationBar
import com.prinotro.base.shared.empty.EmptyFragment
import com.prinotro.design.ui.button.DSButton

class SuccessUpdateFragment : EmptyFragment() {
    override val layout: Int = R.layout.fragment_success_update
    private lateinit var router: SuccessUpdateRouter

    override fun setupPage(view: View) {
        super.setupPage(view)

        router = SuccessUpdateRouter(this)
        // Skipped when the fragment has no attached activity.
        activity?.run {
            setTranslucentNavigationBar(this)
        }
    }

    override fun setupActions(view: View) {
        super.setupActions(view)

        requireView().findViewById<DSButton>(R.id.btn_access_account)
            .setOnClickListener {
                backPressedAction()
            }
    }

    override fun backPressedAction() {
        router.navigateToProfile()
    }
}
