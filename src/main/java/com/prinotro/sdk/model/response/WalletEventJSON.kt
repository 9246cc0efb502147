/*
 * Wallet entry for one event: counts of tickets and transfered tickets, venue, sessions wrapped in
 * a data list, advertisement and custom tickets. LiveJSON, declared below, is also the type of
 * UserTicketsJSON.live.
 */
package com.prinotro.sdk.model.response

data class WalletEventJSON(
    val id: Int? = null,
    val title: String? = null,
    val poster: String? = null,
    val tickets: Int? = null,
    val transfered: Int? = null,
    val live: LiveJSON? = null,
    val venue: WalletVenueJSON? = null,
    val sessions: WalletSessionJSON? = null,
    val advertisement: AdvertisementJSON? = null,
    val customTickets: List<WalletCustomTicketsJSON>? = null
)

data class LiveJSON(val enabled: Boolean? = null)
