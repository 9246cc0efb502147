/*
 * Fragment base whose view model is an EmptyVM scoped to the fragment itself.
 */
package com.prinotro.base.shared.empty

import androidx.lifecycle.ViewModelProvider
import com.prinotro.base.shared.base.BaseFragment

abstract class SimpleFragment : BaseFragment<EmptyVM>() {

    override fun setupVM() = ViewModelProvider(this)[EmptyVM::class.java]
}
