package com.prinotro.base.shared

import androidx.lifecycle.ViewModelProvider
import com.prinotro.base.shared.empty.EmptyVM

/**
 * Modal activity base for screens without their own view model.
 */
abstract class EmptyModalActivity : ModalActivity<EmptyVM>() {

    override fun setupVM() = ViewModelProvider(this)[EmptyVM::class.java]
}
