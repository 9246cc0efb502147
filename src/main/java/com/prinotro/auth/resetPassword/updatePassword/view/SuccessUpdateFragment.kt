/*
 * Shows a screen confirming the password update and leads the user on to their profile. The view
 * binding is inflated in onCreateView and used in onViewCreated to attach the button listener. The
 * back-stack helper gets create on every resume and destroy in onDestroy. The button and the back
 * handler both end in finishScene, so both exits navigate the same way.
 */
package com.prinotro.auth.resetPassword.updatePassword.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.prinotro.auth.databinding.FragmentSuccessUpdateBinding
import com.prinotro.auth.resetPassword.updatePassword.router.SuccessUpdateRouter
import com.prinotro.base.fragment.BaseFragment
import com.prinotro.base.fragment.FragmentBackStack
import com.prinotro.base.helpers.setTranslucentNavigationBar

class SuccessUpdateFragment : BaseFragment() {
    private var binding: FragmentSuccessUpdateBinding? = null

    // Back navigation leaves the flow the same way the button does
    private val backStack: FragmentBackStack = FragmentBackStack(this) {
        finishScene()
    }

    /**
     * Lazy, so the router is first built when navigation happens.
     */
    private val router by lazy {
        SuccessUpdateRouter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSuccessUpdateBinding.inflate(inflater, container, false)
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

        this.activity?.setTranslucentNavigationBar()

        setupButtonAction()
    }

    private fun setupButtonAction() {
        // The binding is null before onCreateView, and then no listener is attached.
        binding?.btnAccessAccount?.setOnClickListener {
            finishScene()
        }
    }

    /**
     * This is the one exit point shared by the button and the back handler.
     */
    private fun finishScene() {
        router.navigateToProfile()
    }
}
