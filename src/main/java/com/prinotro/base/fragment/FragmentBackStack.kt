package com.prinotro.base.fragment

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Takes the system back for a fragment while it is resumed: runs [onScenePopped] when given,
 * else pops the fragment off its navigation stack.
 */
class FragmentBackStack(
    private val fragment: Fragment,
    private val onScenePopped: (() -> Unit)? = null
) {

    private var callback: OnBackPressedCallback? = null

    fun create() {
        callback?.remove()
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onScenePopped?.invoke() ?: fragment.findNavController().popBackStack()
            }
        }.also { fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment, it) }
    }

    fun destroy() {
        callback?.remove()
        callback = null
    }
}
