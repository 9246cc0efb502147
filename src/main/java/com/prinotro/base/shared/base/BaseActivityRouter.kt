/*
 * Carries out BaseRouter's navigation calls on the held activity: it finishes the activity to go
 * back, sets results and starts other activities. Because activity is nullable, each call silently
 * does nothing when it is null.
 */
package com.prinotro.base.shared.base

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.prinotro.base.R

abstract class BaseActivityRouter(activity: AppCompatActivity):
    BaseRouter(activity) {

    override fun goBack() {
        activity?.finish()
    }

    override fun setResult(result: Int, intent: Intent?) {
        activity?.setResult(result, intent)
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        activity?.startActivity(intent, options)
    }

    override fun startActivityForResult(intent: Intent, request: Int, options: Bundle?) {
        activity?.startActivityForResult(intent, request, options)
    }

    /**
     * Modal starts always ask for a result and use the modal enter animation, with no exit
     * animation for the calling screen.
     */
    override fun startModalActivity(intent: Intent, request: Int) {
        val options: ActivityOptions =
            ActivityOptions.makeCustomAnimation(activity, R.anim.transition_modal_enter, 0)
        activity?.startActivityForResult(intent, request, options.toBundle())
    }
}
