/*
 * Gives the same modal entry, navigation bar and exit behaviour as ModalActivity, but is fixed to
 * SharedVM, so subclasses need no view model type of their own.
 */
package com.prinotro.base.shared

import android.os.Build
import android.os.Bundle
import android.view.View
import com.prinotro.base.R
import com.prinotro.base.shared.base.BaseActivity

abstract class ModalSharedActivity : BaseActivity<SharedVM>(false) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.transition_modal_enter, 0)
    }

    override fun setupPage() {
        super.setupPage()
        // Assigning the flag replaces any other system UI flags already set on the decor view.
        if (Build.VERSION.SDK_INT >= 26) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }
}
