/*
 * Every field is nullable with a null default, so a missing flag stays null, distinct from false.
 * DisclaimerJSON holds a title and a description.
 */
package com.prinotro.sdk.v2.models.response.eventAttributes

data class EventAttributesJSON(
    val eventDisclaimer: DisclaimerJSON? = null,
    val isExternal: Boolean? = null,
    val externalLink: String? = null,
    val ticketTransferRequired: Boolean? = null,
    val passportAtBottom: Boolean? = null,
    val passportLabel: String? = null,
    val liveEnabled: Boolean? = null
) {
    data class DisclaimerJSON(val title: String? = null, val description: String? = null)
}
