/*
 * Checks that TicketTransferStatusTC turns every TransferStatus into a string and back to the same
 * value.
 */
package com.prinotro.database

import android.app.Application
import com.prinotro.database.wallet.helpers.TicketTransferStatusTC
import com.prinotro.database.wallet.helpers.enums.TransferStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletConvertersTest {
    @Test
    fun transferStatusSurvivesTheColumn() {
        val tc = TicketTransferStatusTC()
        for (status in TransferStatus.values()) {
            // Any status missing from either direction of the mapping fails this round trip.
            assertEquals(status, tc.stringToTransferStatus(tc.transferStatusToString(status)))
        }
    }
}
