/*
 * Activity base whose view model is a plain EmptyVM scoped to this activity.
 */
package com.prinotro.base.shared.empty

import androidx.lifecycle.ViewModelProvider
import com.prinotro.base.shared.base.BaseActivity

abstract class EmptyActivity : BaseActivity<EmptyVM>() {

    override fun setupVM() = ViewModelProvider(this)[EmptyVM::class.java]
}
