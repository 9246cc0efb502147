package com.prinotro.sdk.model.response

/**
 * date is "dd/MM/yyyy" and time "HH:mm:ss".
 */
data class SessionDetailsJSON(val id: Int? = null, val dateTime: DateTimeJSON = DateTimeJSON(), val status: String? = null) {
    data class DateTimeJSON(val date: String? = null, val time: String? = null)
}
