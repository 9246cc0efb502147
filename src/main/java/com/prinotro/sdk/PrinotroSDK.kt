/*
 * Exposes one service object per area of the server, and every one is constructed from the same
 * PrinotroClient, so all share one environment address, key and token supplier. Each property is a
 * Kotlin lazy delegate in its default synchronized mode, so a first read from several threads at
 * once still creates only one instance, and later reads return that instance.
 */
package com.prinotro.sdk

import com.prinotro.sdk.services.AttributesService
import com.prinotro.sdk.services.AuthService
import com.prinotro.sdk.services.EventDetailsService
import com.prinotro.sdk.services.EventLiveService
import com.prinotro.sdk.services.HighlightService
import com.prinotro.sdk.services.PhoneService
import com.prinotro.sdk.services.SearchService
import com.prinotro.sdk.services.TicketListService
import com.prinotro.sdk.services.TicketService
import com.prinotro.sdk.services.TransferService
import com.prinotro.sdk.services.UserService
import com.prinotro.sdk.services.ZipCodeService
import com.prinotro.sdk.v2.PrinotroV2

/**
 * Every service of the server for one client; each is built on first use.
 */
class PrinotroSDK(client: PrinotroClient) {
    val auth by lazy { AuthService(client) }
    val phone by lazy { PhoneService(client) }
    val user by lazy { UserService(client) }
    val ticket by lazy { TicketService(client) }
    val search by lazy { SearchService(client) }
    val highlight by lazy { HighlightService(client) }
    val transfer by lazy { TransferService(client) }
    val attributes by lazy { AttributesService(client) }
    val live by lazy { EventLiveService(client) }
    val eventDetails by lazy { EventDetailsService(client) }
    val ticketList by lazy { TicketListService(client) }
    val zipCode by lazy { ZipCodeService(client) }
    /**
     * v2 receives the same client object as the v1 services above, so switching the environment or
     * token affects both alike.
     */
    val v2 by lazy { PrinotroV2(client) }
}
