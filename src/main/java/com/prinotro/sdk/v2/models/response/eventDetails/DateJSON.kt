package com.prinotro.sdk.v2.models.response.eventDetails

/**
 * date is "dd/MM/yyyy" and time "HH:mm:ss".
 */
data class DateJSON(val id: Int? = null, val dateTime: DateTimeJSON? = null, val status: String? = null) {
    data class DateTimeJSON(val date: String? = null, val time: String? = null)
}
