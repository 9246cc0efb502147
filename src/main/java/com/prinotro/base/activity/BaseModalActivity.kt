package com.prinotro.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.prinotro.base.R

/**
 * An activity that slides in from the bottom and out to it, like a modal.
 */
open class BaseModalActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.transition_modal_enter, 0)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }
}
