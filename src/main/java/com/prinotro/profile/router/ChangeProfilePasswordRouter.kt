/*
 * Closes the hosting activity and reports success to whichever screen started it.
 */
package com.prinotro.profile.router

import android.app.Activity

class ChangeProfilePasswordRouter(
    private val activity: Activity
) {

    fun goBack(){
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
