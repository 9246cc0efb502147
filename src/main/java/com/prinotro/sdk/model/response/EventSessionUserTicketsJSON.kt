/*
 * Sessions of a user's ticket; data defaults to an empty list.
 */
package com.prinotro.sdk.model.response

data class EventSessionUserTicketsJSON(val data: List<SessionDateJSON> = emptyList())
