// Stand-in for the app's own server (not available here): the in-memory store it answers from,
// loaded from server-data.json beside this file.
package com.prinotro.server

import com.google.gson.Gson
import java.io.File

class ServerStore(
    val users: MutableList<User> = mutableListOf(),
    /** The accounts Facebook knows, by Graph field (id, name, first_name, last_name, email): FacebookGraph answers from them. */
    val facebookAccounts: List<Map<String, String>> = emptyList(),
    val countries: List<Map<String, Any>> = emptyList(),
    val states: List<Map<String, String>> = emptyList(),
    val categories: List<Category> = emptyList(),
    val venues: List<Venue> = emptyList(),
    val events: List<Event> = emptyList(),
    val highlights: List<Highlight> = emptyList(),
    val tickets: MutableList<Ticket> = mutableListOf(),
    val transfers: MutableList<Transfer> = mutableListOf(),
    val zipCodes: List<Map<String, String>> = emptyList(),
    val validationRequired: List<Int> = emptyList(),
    val sales: MutableList<Map<String, Any?>> = mutableListOf(),
    /** The reset links the server has mailed, oldest first. */
    val mails: MutableList<String> = mutableListOf(),
    val cards: List<Card> = emptyList(),
    val rsvp: MutableList<Rsvp> = mutableListOf(),
    val transactions: MutableList<Transaction> = mutableListOf(),
    /** The pictures users uploaded, by file name (served at pictures/NAME). */
    val pictures: MutableMap<String, ByteArray> = mutableMapOf()
) {
    class User(
        var id: Int = 0, var name: String? = null, var lastname: String? = null,
        var email: String = "", var password: String? = null,
        var token: String = "", var authToken: String = "", var authExpired: Boolean = false,
        var facebookId: String? = null, var document: String? = null, var ddi: String? = null,
        var phone: String? = null, var state: String? = null, var city: String? = null,
        var district: String? = null, var street: String? = null, var number: String? = null,
        var zip: String? = null, var complement: String? = null, var verified: Boolean = false,
        var type: String? = null, var picture: String? = null, var newsletter: Boolean = false,
        var resetHash: String? = null, var smsCode: String? = null, var smsSentAt: Long = 0
    )

    /** totalItems: how many of its events the home shows before "see all". */
    class Category(val id: Int = 0, val name: String = "", val slug: String = "", val totalItems: Int = 0)

    class Venue(
        val id: Int = 0, val name: String = "", val street: String = "", val city: String = "",
        val state: String = "", val latitude: Double = 0.0, val longitude: Double = 0.0
    )

    class Session(val id: Int = 0, val datetime: String = "", val status: String = "")

    class Event(
        val id: Int = 0, val title: String = "", val slug: String = "", val category: String = "",
        val venueId: Int = 0, val status: String = "", val description: String = "",
        val planner: String = "", val poster: String = "", val sessions: List<Session> = emptyList(),
        val attributes: Map<String, Any?> = emptyMap(),
        val customTickets: List<Map<String, String>> = emptyList(),
        val groups: List<Map<String, Any?>> = emptyList()
    )

    class Highlight(val state: String = "", val banner: String = "", val target: String = "")

    class Ticket(
        val id: Int = 0, val eventId: Int = 0, val sessionId: Int = 0, var ownerId: Int = 0,
        val title: String = "", val type: String = "", val code: String = "",
        val sequence: String = "", val itemType: String = "ticket", val transactionId: String = "",
        /** Where the holder can put the ticket up for resale; a ticket without one is not resalable. */
        val resalableUrl: String? = null
    )

    class Transfer(
        val id: Int = 0, val ticketId: Int = 0, val fromUserId: Int = 0, val toUserId: Int? = null,
        val toEmail: String? = null, var status: String = "pending", val creationDate: String = ""
    )

    /** A card the card network knows: its limit, and what its antifraud check does (pass, review, hold). */
    class Card(val number: String = "", val cvv: String = "", val limit: Double = 0.0, val antifraud: String = "pass")

    /** A user on an event's "I will go" list. */
    class Rsvp(val eventId: Int = 0, val userId: Int = 0)

    /** A purchase in the shop: ticket type id to quantity, and the amount due. */
    class Transaction(
        val id: String, val userId: Int, val eventId: Int, val items: Map<Int, Int>, val total: Double,
        var status: String = "pending"
    )

    fun user(id: Int?) = users.firstOrNull { it.id == id }
    fun event(idOrSlug: String) = events.firstOrNull { it.id.toString() == idOrSlug || it.slug == idOrSlug }
    fun venue(event: Event) = venues.firstOrNull { it.id == event.venueId }
    fun ticket(id: Int) = tickets.firstOrNull { it.id == id }
    fun pendingTransfer(ticketId: Int) = transfers.firstOrNull { it.ticketId == ticketId && it.status == "pending" }

    companion object {
        fun load(file: File): ServerStore = Gson().fromJson(file.readText(), ServerStore::class.java)
    }
}
