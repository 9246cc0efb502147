// Stand-in for the tap-on-phone vendor SDK's text source interface; see TapOnPhone.
package com.zaldefen.taponphone.Interfaces

import com.zaldefen.taponphone.Enums.StringId

interface StringProvider {
    fun getString(stringId: StringId?): String
    fun getAmount(amount: String?): String
}
