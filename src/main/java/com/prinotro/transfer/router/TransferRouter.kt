/*
 * Ends the hosting activity with a result code telling the caller how the transfer screen was
 * left: cancelled, a user chosen, or an email entered. The user and email results also carry the
 * ticket id.
 */
package com.prinotro.transfer.router

import android.app.Activity
import android.content.Intent
import com.prinotro.base.helpers.TICKET_KEY
import com.prinotro.base.helpers.TRANSFER_CANCELLED
import com.prinotro.base.helpers.TRANSFER_EMAIL
import com.prinotro.base.helpers.TRANSFER_USER
import com.prinotro.base.helpers.USER_DATA_KEY
import com.prinotro.base.helpers.USER_EMAIL_KEY
import com.prinotro.base.model.UserSimpleData

internal class TransferRouter(private val activity: Activity) {

    fun goBack() {
        // The result is set before finish so the caller receives it; every method here finishes
        // the activity, so only one should run per screen.
        activity.setResult(TRANSFER_CANCELLED)
        activity.finish()
    }

    fun sendUserData(data: UserSimpleData, ticketId: Int) {
        val intent = Intent()
        intent.putExtra(USER_DATA_KEY, data)
        intent.putExtra(TICKET_KEY, ticketId)
        activity.setResult(TRANSFER_USER, intent)
        activity.finish()
    }

    fun sendEmail(data: String, ticketId: Int) {
        val intent = Intent()
        intent.putExtra(USER_EMAIL_KEY, data)
        intent.putExtra(TICKET_KEY, ticketId)
        activity.setResult(TRANSFER_EMAIL, intent)
        activity.finish()
    }
}
