/*
 * Identifies a user by id and token, plus one event's numeric id.
 */
package com.prinotro.sdk.v2.models.request

data class UserTickets(val userId: String, val token: String, val eventId: Int)
