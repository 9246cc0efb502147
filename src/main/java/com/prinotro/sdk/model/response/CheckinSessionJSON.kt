/*
 * Groups a check-in's session, owner and last status, each defaulting to null when not given.
 */
package com.prinotro.sdk.model.response

data class CheckinSessionJSON(
    val session: SessionJSON? = null,
    val owner: PersonJSON? = null,
    val lastStatus: CheckinStatusJSON? = null
)
