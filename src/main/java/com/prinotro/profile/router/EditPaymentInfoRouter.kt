/*
 * Routes away from the payment-info screen, either to an external zip code lookup opened as a
 * viewable link or back to the caller with a success result.
 */
package com.prinotro.profile.router

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.prinotro.base.helpers.navigation.URL_ZIP_CODE_SEARCH

class EditPaymentInfoRouter(
    private val activity: Activity
){
    fun showZipCodeSearch(){
        try{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(URL_ZIP_CODE_SEARCH)
            activity.startActivity(intent)
        }
        catch(e: ActivityNotFoundException){
            // If no installed app can view the link, the failure is only logged and the user stays
            // on this screen.
            e.printStackTrace()
        }
    }

    fun goBack(){
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
