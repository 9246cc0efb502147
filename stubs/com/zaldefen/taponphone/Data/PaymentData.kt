// Stand-in for the tap-on-phone vendor SDK's payment result data; see TapOnPhone.
package com.zaldefen.taponphone.Data

import com.zaldefen.taponphone.Enums.Brand
import java.io.Serializable

class PaymentData(
    val amount: Long,
    val installments: Int,
    val sequence: Long,
    val token: String?,
    val cardLastFour: String?,
    var dynamicBankData: String?,
    val brand: Brand,
    val transactionId: String?,
    val reference: String?
) : Serializable
