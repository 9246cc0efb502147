/*
 * Converts the SDK's attributes JSON into the app model, copying the scalar fields unchanged with
 * no defaults or checks.
 */
package com.prinotro.events.eventDetails.model

import com.prinotro.sdk.v2.models.response.eventAttributes.EventAttributesJSON

fun EventAttributesJSON.toModel(): EventAttributes {
    // The disclaimer is always created, even when the JSON has none
    val disclaimer = EventAttributes.EventDisclaimer(
        title = this.eventDisclaimer?.title,
        description = this.eventDisclaimer?.description
    )

    // Only the transfer flag is renamed, from ticketTransferRequired to transferRequired. Because
    // the disclaimer was built above, it is never null here, though both of its fields may be.
    return EventAttributes(
        isExternal = this.isExternal,
        externalLink = this.externalLink,
        transferRequired = this.ticketTransferRequired,
        passportAtBottom = this.passportAtBottom,
        passportLabel = this.passportLabel,
        liveEnabled = this.liveEnabled,
        disclaimer = disclaimer
    )
}
