/*
 * Obtains a ViewModel of reified type T from a ViewModelProvider scoped to the given fragment or
 * activity, so repeated calls on one owner share the stored instance.
 */
package com.prinotro.base.helpers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prinotro.base.shared.base.BaseActivity
import com.prinotro.base.shared.base.BaseFragment
import com.prinotro.base.shared.base.BaseVM

inline fun <reified T : BaseVM> getVM(fragment: BaseFragment<T>): T {
    val factory = ViewModelProvider(fragment)
    return factory.get(T::class.java)
}

inline fun <reified T : ViewModel> getVM(activity: BaseActivity<T>): T {
    val factory = ViewModelProvider(activity)
    return factory.get(T::class.java)
}
