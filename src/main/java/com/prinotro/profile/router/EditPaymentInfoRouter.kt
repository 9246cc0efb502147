package com.prinotro.profile.router

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

class EditPaymentInfoRouter(
    private val activity: Activity
){
    /**
     * Opens the postal-code lookup page in whichever app handles ACTION_VIEW for this URL.
     */
    fun showZipCodeSearch(){
        try{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("http://www.buscacep.correios.com.br/sistemas/buscacep/buscaCepEndereco.cfm")
            activity.startActivity(intent)
        }
        catch(e: ActivityNotFoundException){
            e.printStackTrace()
        }
    }

    /**
     * Finishing with RESULT_OK reports success to the caller's onActivityResult.
     */
    fun goBack(){
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
