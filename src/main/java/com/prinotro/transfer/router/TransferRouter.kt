package com.prinotro.transfer.router

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.prinotro.base.model.UserSimpleData

/**
 * Each outcome finishes with its own result code (10 back, 11 email, 12 user); callers must match
 * these codes and the extra keys.
 */
internal class TransferRouter(private val activity: Activity) {

    fun goBack() {
        activity.setResult(10)
        activity.finish()
    }

    fun sendUserData(data: UserSimpleData, ticketId: Int) {
        val intent = Intent()
        intent.putExtra("userData", data as Parcelable)
        intent.putExtra("ticketId", ticketId)
        activity.setResult(12, intent)
        activity.finish()
    }

    fun sendEmail(data: String, ticketId: Int) {
        val intent = Intent()
        intent.putExtra("userEmail", data)
        intent.putExtra("ticketId", ticketId)
        activity.setResult(11, intent)
        activity.finish()
    }
}
