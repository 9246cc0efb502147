/*
 * Handles navigation from inside a fragment. It passes the fragment's host activity to BaseRouter
 * and resolves the fragment's NavController once, at construction. Activity launches go through
 * the fragment, so results come back to it. Going back pops the navigation back stack.
 */
package com.prinotro.base.shared.base

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.prinotro.base.R
import com.prinotro.design.helper.sendFragmentToBack

abstract class BaseFragmentRouter(
    protected val fragment: Fragment
) : BaseRouter(
    activity = fragment.activity
) {

    /**
     * findNavController throws if the fragment is not inside a navigation host, so this router can
     * only be built once the fragment is attached to one.
     */
    protected val navController: NavController = fragment.findNavController()

    // The getter form some routers call
    @JvmName("fragmentOf") protected fun getFragment() = fragment

    fun sendFragmentToBack() {
        fragment.sendFragmentToBack()
    }

    override fun goBack() {
        navController.popBackStack()
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        fragment.startActivity(intent, options)
    }

    override fun startActivityForResult(intent: Intent, request: Int, options: Bundle?) {
        fragment.startActivityForResult(intent, request, options)
    }

    override fun startModalActivity(intent: Intent, request: Int) {
        val options = ActivityOptions.makeCustomAnimation(
            fragment.context,
            R.anim.transition_modal_enter,
            0
        )
        fragment.startActivityForResult(intent, request, options.toBundle())
    }
}
