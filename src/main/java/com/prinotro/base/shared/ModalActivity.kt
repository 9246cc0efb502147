/*
 * Base for activities shown as modals: they open with the modal enter animation, keep the status
 * bar opaque and slide out downward when finished.
 */
package com.prinotro.base.shared

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.prinotro.base.R
import com.prinotro.base.shared.base.BaseActivity

/**
 * Passing false keeps BaseActivity from making the status bar translucent.
 */
abstract class ModalActivity<T: ViewModel> : BaseActivity<T>(false) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.transition_modal_enter, 0)
    }

    override fun setupPage() {
        super.setupPage()
        // The light navigation bar flag needs API 26; on older versions the bar is left unchanged.
        if (Build.VERSION.SDK_INT >= 26) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    override fun finish() {
        super.finish()
        // Set right after finish so the slide-out replaces the default closing transition.
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }
}
