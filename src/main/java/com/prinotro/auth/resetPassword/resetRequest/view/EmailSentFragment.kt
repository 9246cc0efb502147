/*
 * Shows the confirmation that a reset email was sent and decides how to leave the screen. The
 * fromExternal argument is read when the view is created. It chooses between opening the home tab
 * and simply closing the activity. Both the close button and the back handler go through
 * finishActivity, so they always behave the same way.
 */
package com.prinotro.auth.resetPassword.resetRequest.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prinotro.auth.databinding.FragmentEmailSentBinding
import com.prinotro.auth.resetPassword.resetRequest.router.EmailSentRouter
import com.prinotro.base.fragment.BaseFragment
import com.prinotro.base.fragment.FragmentBackStack

class EmailSentFragment : BaseFragment() {

    private val router by lazy { EmailSentRouter(this) }

    /**
     * The back handler is registered in onResume and released in onDestroy.
     */
    private val backStack = FragmentBackStack(this) {
        finishActivity()
    }

    private var fromExternal: Boolean = false

    private var binding: FragmentEmailSentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEmailSentBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onResume() {
        super.onResume()

        backStack.create()
    }

    override fun onDestroy() {
        super.onDestroy()

        backStack.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle or missing key counts as false, so the activity is just closed.
        fromExternal = arguments?.getBoolean("fromExternal") ?: false

        setupButtonActions()
    }

    private fun setupButtonActions() {
        binding?.btnCloseEmailSent?.setOnClickListener {
            finishActivity()
        }
    }

    private fun finishActivity() {
        if (fromExternal) {
            router.navigateToHome()
        } else {
            router.finish()
        }
    }
}
