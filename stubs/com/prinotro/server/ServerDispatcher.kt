// Stand-in for the app's own server (not available here): answers every endpoint the app's sdk
// calls, computed from the in-memory ServerStore.
package com.prinotro.server

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinotro.sdk.builders.URLBuilder
import com.prinotro.server.ServerStore.Event
import com.prinotro.server.ServerStore.Ticket
import com.prinotro.server.ServerStore.User
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Locale
import java.util.TimeZone

class ServerDispatcher(private val store: ServerStore) : Dispatcher() {

    private val gson = Gson()
    private var counter = 1000

    /** A request's parts, as the routes read them. */
    private class Call(val method: String, val path: List<String>, val query: Map<String, String>,
                       val body: Map<String, Any?>, val auth: String)

    /** A refusal: the error answer it gives. */
    private class Refused(val answer: MockResponse) : Exception()

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(store) {
        val url = request.requestUrl!!
        val text = request.body.clone().readUtf8()
        val body: Map<String, Any?> = when {
            text.startsWith("{") -> gson.fromJson(text, object : TypeToken<Map<String, Any?>>() {}.type)
            text.isNotEmpty() -> text.split("&").associate { decode(it.substringBefore("=")) to decode(it.substringAfter("=")) }
            else -> emptyMap()
        }
        val query = url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }
        val call = Call(request.method!!, url.pathSegments.filter { it.isNotEmpty() }, query, body,
            request.getHeader("Authorization").orEmpty())
        try {
            if (call.path.firstOrNull() == "v2") v2(call, call.path.drop(1)) else older(call, call.path) ?: v1(call, call.path)
        } catch (refused: Refused) {
            refused.answer
        }
    }

    // ---- v1: envelope {responseData} or a refusal holding the error prefix ----

    private fun v1(c: Call, p: List<String>): MockResponse = when {
        c.method == "POST" && p == listOf("auth", "login") -> ok(login(userByPassword(c.str("email"), c.str("password"))))
        c.method == "POST" && p == listOf("auth", "facebook") ->
            ok(login(store.users.firstOrNull { it.facebookId == c.str("userId") && it.facebookId != null }
                ?: refuse(400, 1002, "Facebook account not linked")))
        c.method == "POST" && p == listOf("auth", "token") -> ok(renew(c.str("token")))
        c.method == "POST" && p == listOf("auth", "password", "recover") -> ok(requestReset(c.str("email")))
        c.method == "POST" && p == listOf("auth", "password", "validate") -> ok(mapOf("isValid" to hashValid(c)))
        c.method == "PUT" && p == listOf("auth", "password") -> ok(updatePassword(c))
        c.method == "GET" && p == listOf("phone", "countries") -> ok(store.countries.sortedBy { (it["priority"] as Double) })
        c.method == "POST" && p == listOf("users") -> ok(createAccount(c))
        c.method == "POST" && p == listOf("users", "password", "strength") -> ok(strength(c.str("password")))
        c.method == "POST" && p == listOf("users", "device") -> ok(device(c))
        c.method == "GET" && p == listOf("users", "search") -> ok(searchUsers(c))
        p.size >= 2 && p[0] == "users" -> ok(userRoute(c, p))
        c.method == "GET" && p == listOf("events", "search") -> ok(searchV1(c))
        c.method == "GET" && p == listOf("events", "highlights") -> ok(highlightsV1(c))
        c.method == "GET" && p.size == 2 && p[0] == "events" -> ok(detailsV1(event(p[1])))
        c.method == "GET" && p.size == 3 && p[0] == "events" && p[2] == "attributes" -> ok(attributesV1(event(p[1]), c))
        c.method == "GET" && p.size == 5 && p[0] == "events" && p[2] == "sessions" -> ok(ticketGroups(event(p[1]), p[3]))
        p.size >= 3 && p[0] == "tickets" -> ok(ticketRoute(c, p))
        c.method == "GET" && p.size == 2 && p[0] == "zipcode" ->
            ok(store.zipCodes.firstOrNull { it["zip"] == p[1].filter(Char::isDigit) } ?: refuse(404, 1040, "Zip code not found"))
        c.method == "GET" && p == listOf("prod") ->
            MockResponse().setBody(gson.toJson(mapOf("response" to (c.str("id").toIntOrNull() in store.validationRequired))))
        c.method == "POST" && p == listOf("sales", "association") -> association(c)
        else -> refuse(404, 404, "No such endpoint")
    }

    private fun userRoute(c: Call, p: List<String>): Any? {
        val user = actor(c)
        if (p[1] != user.id.toString()) refuse(403, 1003, "Not this user's data")
        val sub = p.getOrNull(2)
        return when {
            c.method == "GET" && p.size == 2 -> userData(user)
            c.method == "PUT" && p.size == 2 -> {
                c.opt("name")?.let { user.name = it }
                c.opt("ddi")?.let { user.ddi = it }
                c.opt("phone")?.let { user.phone = it }
                c.opt("cpf")?.let { user.document = it }
                updated(user)
            }
            c.method == "PUT" && sub == "picture" -> {
                val name = "${user.id}-${++counter}.png"
                store.pictures[name] = Base64.getDecoder().decode(c.str("picture"))
                user.picture = System.getProperty(URLBuilder.BASE_URL_PROPERTY) + "pictures/" + name
                updated(user)
            }
            c.method == "PUT" && sub == "password" -> {
                if (c.str("currentPassword") != user.password) refuse(400, 1020, "Current password is wrong")
                user.password = c.str("newPassword")
                mapOf("status" to true)
            }
            c.method == "PUT" && sub == "address" -> {
                user.zip = c.opt("zip"); user.street = c.opt("street"); user.number = c.opt("number")
                user.complement = c.opt("complement"); user.district = c.opt("district")
                user.city = c.opt("city"); user.state = c.opt("state")
                updated(user)
            }
            c.method == "GET" && sub == "events" -> walletEvents(user, c.int("page", 1))
            c.method == "GET" && sub == "tickets" -> page(walletTickets(user, c.query["eventId"]?.toIntOrNull())
                .map { userTicket(it, user) }, c.int("page", 1), WALLET_PAGE)
            c.method == "GET" && sub == "transfers" && p.getOrNull(3) == "recent" -> store.transfers
                .filter { it.fromUserId == user.id && it.status != "canceled" }
                .mapNotNull { t -> t.toUserId?.let { store.user(it) } ?: t.toEmail?.let { User(id = 0, email = it) } }
                .distinctBy { it.email }
                .map { mapOf("userId" to it.id, "name" to it.name, "email" to it.email, "picture" to it.picture) }
            c.method == "GET" && sub == "transfers" -> page(store.transfers
                .filter { it.toUserId == user.id && it.status == (c.query["status"] ?: "pending") }
                .map { received(it) }, c.int("page", 1), WALLET_PAGE)
            else -> refuse(404, 404, "No such endpoint")
        }
    }

    private fun ticketRoute(c: Call, p: List<String>): Any? {
        val user = actor(c)
        if (c.method == "GET" && p[2] == "live") {
            val ticket = store.tickets.firstOrNull { it.code == p[1] && it.ownerId == user.id }
                ?: refuse(404, 1050, "Ticket not found")
            val event = event(ticket.eventId.toString())
            if (event.attributes["liveEnabled"] != true) refuse(400, 1051, "This event has no live stream")
            // The stream address is on the reserved example domain, so no stream answers it; it
            // only carries the event slug and ticket code.
            return mapOf("url" to "https://live.example/${event.slug}?ticket=${ticket.code}")
        }
        val ticket = store.ticket(p[1].toIntOrNull() ?: 0) ?: refuse(404, 1050, "Ticket not found")
        return when {
            c.method == "PUT" && p[2] == "transfers" -> updateTransfer(user, ticket, p[3].toIntOrNull(), c.str("action"))
            c.method == "POST" && p[2] == "return" -> {
                owned(ticket, user)
                val received = receivedBy(ticket, user) ?: refuse(400, 1059, "Only a received ticket can be returned")
                received.status = "returned"
                ticket.ownerId = received.fromUserId
                mapOf("saleTicketId" to ticket.id)
            }
            c.method == "POST" && p[2] == "transfer" -> transfer(user, ticket, c.str("toUser"))
            else -> refuse(404, 404, "No such endpoint")
        }
    }

    // ---- v2: plain typed bodies, refusals as HTTP codes ----

    private fun v2(c: Call, p: List<String>): MockResponse = when {
        c.method == "POST" && p == listOf("password", "reset") -> ok(requestReset(c.str("email")))
        c.method == "POST" && p == listOf("password", "validate") -> ok(mapOf("isValid" to hashValid(c)))
        c.method == "PUT" && p == listOf("password") -> ok(updatePassword(c))
        c.method == "POST" && p == listOf("password", "strength") -> ok(strength(c.str("password")))
        c.method == "GET" && p == listOf("events", "search") -> {
            val hits = found(null, null, c.query["state"], c.query["category"])
            val from = (c.int("page", 1) - 1).coerceAtLeast(0)
            json(mapOf("data" to mapOf("total" to hits.size,
                "hits" to hits.drop(from).take(c.int("size", 20)).map { mapOf("_source" to searchEvent(it)) })))
        }
        c.method == "GET" && p == listOf("home") -> json(mapOf("data" to mapOf("categories" to mapOf("visible" to
            store.categories.map { cat ->
                mapOf("id" to cat.id, "category" to cat.name, "slug" to cat.slug,
                    "totalItems" to cat.totalItems)
            }))))
        c.method == "GET" && p == listOf("highlights") -> {
            val list = store.highlights.filter { it.state.equals(c.query["state"], true) }
            json(mapOf("responseData" to mapOf("paginationInfo" to pagination(1, 1, list.size),
                "data" to list.map { mapOf("banner" to it.banner, "target" to it.target) })))
        }
        c.method == "GET" && p.size == 2 && p[0] == "events" -> ok(detailsV2(event(p[1])))
        c.method == "GET" && p.size == 3 && p[0] == "events" && p[1] == "link" -> ok(detailsV2(event(p[2])))
        c.method == "GET" && p.size == 3 && p[0] == "events" && p[2] == "attributes" -> ok(event(p[1]).attributes)
        c.method == "GET" && p.size == 3 && p[0] == "users" && p[2] == "tickets" -> {
            val user = actor(c)
            val tickets = walletTickets(user, c.query["eventId"]?.toIntOrNull())
            ok(mapOf("paginationInfo" to pagination(1, 1, tickets.size),
                "data" to tickets.map { mapOf("id" to it.id, "eventId" to it.eventId, "code" to it.code) }))
        }
        else -> refuse(404, 404, "No such endpoint")
    }

    // ---- accounts and passwords ----

    private fun userByPassword(email: String, password: String) =
        store.users.firstOrNull { it.email.equals(email, true) && it.password == password }
            ?: refuse(400, 1001, "Invalid e-mail or password")

    private fun login(user: User) = mapOf("userId" to user.id.toString(), "token" to user.token, "authToken" to user.authToken)

    private fun renew(token: String): Any {
        val user = store.users.firstOrNull { it.token == token && token.isNotEmpty() }
            ?: refuse(400, 2007, "Unknown user token")
        // Calls that expired together renew once: a live token is handed back as it is.
        if (user.authExpired) user.authToken = "auth-${user.id}-${++counter}"
        user.authExpired = false
        return login(user)
    }

    private fun createAccount(c: Call): Any {
        val email = c.str("email")
        if (store.users.any { it.email.equals(email, true) }) refuse(400, 1010, "This e-mail is already registered")
        val id = (store.users.maxOfOrNull { it.id } ?: 0) + 1
        val user = User(id = id, name = c.opt("name"), lastname = c.opt("lastName"), email = email,
            password = c.str("password"), token = "user-token-$id-${++counter}", authToken = "auth-$id-${++counter}",
            document = c.opt("document"), ddi = c.opt("ddi"), phone = c.opt("phone"), type = "customer",
            newsletter = c.body["newsletter"] == true)
        store.users.add(user)
        return mapOf("userId" to id.toString(), "authToken" to user.authToken, "token" to user.token,
            "name" to user.name, "lastName" to user.lastname, "email" to email, "document" to user.document,
            "ddi" to user.ddi, "phone" to user.phone, "verified" to false, "type" to user.type)
    }

    private fun requestReset(email: String): Any {
        val user = store.users.firstOrNull { it.email.equals(email, true) } ?: refuse(404, 1004, "No account with this e-mail")
        user.resetHash = "reset-${user.id}-${++counter}"
        // No e-mail is sent: the reset link, on a reserved example host, is only kept in the
        // store's mails and printed to standard output.
        store.mails.add("https://www.ticketing.example/password/recover?hash=${user.resetHash}&email=${user.email}&companyId=0")
        println("stand-in e-mail to ${user.email}: ${store.mails.last()}")
        return mapOf("status" to true, "message" to "A reset link was sent to $email")
    }

    /** An unknown or used reset link is refused with 2036, the code the app answers with a resend offer. */
    private fun hashValid(c: Call) = store.users.any {
        it.email.equals(c.str("email"), true) && it.resetHash != null && it.resetHash == c.str("hash")
    } || refuse(400, 2036, "This reset link is no longer valid")

    private fun updatePassword(c: Call): Any {
        hashValid(c)
        val user = store.users.first { it.email.equals(c.str("email"), true) }
        user.password = c.str("password")
        user.resetHash = null
        return mapOf("status" to true, "message" to "Password changed")
    }

    /** Score 0-4: length 8+, a digit, a capital, a symbol; a common password is compromised. */
    private fun strength(password: String): Any {
        val score = listOf(password.length >= 8, password.any(Char::isDigit), password.any(Char::isUpperCase),
            password.any { !it.isLetterOrDigit() }).count { it }
        val compromised = password.lowercase() in listOf("123456", "12345678", "password", "qwerty")
        return mapOf("secure" to (score >= 2 && !compromised),
            "score" to mapOf("max" to 4, "min" to 0, "minAcceptable" to 2, "password" to score),
            "info" to mapOf("compromised" to if (compromised) "This password appeared in a leak" else "",
                "passwordStrength" to listOf("very weak", "weak", "fair", "good", "strong")[score]))
    }

    private fun userData(u: User) = mapOf("id" to u.id, "name" to u.name, "lastname" to u.lastname,
        "email" to u.email, "document" to u.document, "state" to u.state, "city" to u.city,
        "district" to u.district, "street" to u.street, "number" to u.number, "zip" to u.zip,
        "complement" to u.complement, "ddi" to u.ddi, "phone" to u.phone, "fbUserId" to u.facebookId,
        "verified" to u.verified, "type" to u.type, "picture" to u.picture,
        "pictures" to u.picture?.let { mapOf("small" to it, "medium" to it, "large" to it) })

    private fun updated(u: User) = mapOf("name" to u.name, "lastname" to u.lastname, "email" to u.email,
        "cpf" to u.document, "document" to u.document, "ddi" to u.ddi, "phone" to u.phone, "picture" to u.picture)

    /** Sends a 6-digit SMS code (once a minute), or checks the one sent. */
    private fun device(c: Call): Any {
        val user = actor(c)
        val code = c.opt("code")
        if (code.isNullOrEmpty()) {
            if (System.currentTimeMillis() - user.smsSentAt < 60_000) refuse(429, 429, "Too many requests")
            // No SMS is sent: the six-digit code is only kept on the user and printed to standard
            // output.
            user.smsCode = (100000..999999).random().toString()
            user.smsSentAt = System.currentTimeMillis()
            println("stand-in SMS to +${user.ddi} ${user.phone}: code ${user.smsCode}")
            return mapOf("expiredTime" to 60)
        }
        if (user.smsCode == null) return mapOf("otpRequired" to true, "expiredTime" to 60)
        if (code != user.smsCode) refuse(400, 1030, "Wrong code")
        user.smsCode = null
        user.verified = true
        user.authToken = "auth-${user.id}-${++counter}"
        return mapOf("data" to mapOf("authToken" to user.authToken, "device" to "device-${user.id}-${++counter}"))
    }

    private fun searchUsers(c: Call): Any {
        val me = actor(c)
        val keyword = c.str("keyword")
        return store.users.filter {
            it.id != me.id && keyword.length >= 3 &&
                ("${it.name} ${it.lastname}".contains(keyword, true) || it.email.contains(keyword, true))
        }.map { mapOf("id" to it.id, "name" to "${it.name} ${it.lastname}", "email" to it.email, "picture" to it.picture) }
    }

    /** The logged user, from the auth token header; an expired token is refused with code 2006. */
    private fun actor(c: Call): User {
        val user = store.users.firstOrNull { it.authToken == c.auth && c.auth.isNotEmpty() }
            ?: refuse(401, 2006, "Authentication required")
        if (user.authExpired) refuse(401, 2006, "Auth token expired")
        return user
    }

    // ---- events ----

    private fun event(idOrSlug: String) = store.event(idOrSlug) ?: refuse(404, 4041, "Event not found")

    /** Published events whose title or category matches the term, in the state and category given. */
    private fun found(term: String?, type: String?, state: String?, category: String?) = store.events.filter { e ->
        val cat = store.categories.firstOrNull { it.slug == e.category }
        (term.isNullOrBlank() || e.title.contains(term, true) || cat?.name?.contains(term, true) == true) &&
            (type.isNullOrBlank() || e.title.contains(type, true) || e.category.equals(type, true)) &&
            (state.isNullOrBlank() || store.venue(e)?.state.equals(state, true)) &&
            (category.isNullOrBlank() || e.category == category)
    }.sortedBy { it.sessions.minOfOrNull { s -> s.datetime } }

    private fun searchV1(c: Call): Any {
        val hits = found(c.query["term"], c.query["type"], c.query["state"], c.query["category"])
        val size = c.int("size", 20).coerceAtLeast(1)
        val from = c.int("from", 0).coerceAtLeast(0)
        val lastPage = ((hits.size + size - 1) / size).coerceAtLeast(1)
        if (hits.isEmpty()) refuse(404, 4041, "No events found")
        return mapOf("paginationInfo" to pagination(from / size + 1, lastPage, hits.size),
            "data" to hits.drop(from).take(size).map { e ->
                mapOf("_source" to mapOf("id" to e.id, "title" to e.title, "slug" to e.slug, "poster" to poster(e),
                    "place" to place(e), "sessions" to e.sessions.map { mapOf("dateTime" to it.datetime, "status" to it.status) }))
            })
    }

    private fun highlightsV1(c: Call): Any {
        val hits = found(null, null, c.query["state"], null)
        if (hits.isEmpty()) refuse(404, 4041, "No events found")
        val result = page(hits.map { e ->
            mapOf("id" to e.id, "title" to e.title, "poster" to e.poster,
                "venue" to store.venue(e)?.let { mapOf("city" to it.city, "state" to it.state) },
                "date" to e.sessions.map { mapOf("dateTime" to dateTime(it.datetime)) })
        }, c.int("page", 1), c.int("pageSize", 20))
        return result
    }

    private fun searchEvent(e: Event) = mapOf("id" to e.id, "title" to e.title, "slug" to e.slug,
        "poster" to poster(e), "place" to place(e),
        "category" to store.categories.firstOrNull { it.slug == e.category }
            ?.let { mapOf("id" to it.id, "name" to it.name, "public" to true, "slug" to it.slug) },
        "sessions" to e.sessions.map { mapOf("dateTime" to it.datetime, "status" to it.status) },
        "attributes" to mapOf("liveEnabled" to mapOf("name" to "liveEnabled", "value" to (e.attributes["liveEnabled"] == true))))

    private fun poster(e: Event) = mapOf("large" to e.poster, "medium" to e.poster, "small" to e.poster, "xLarge" to e.poster)

    private fun place(e: Event) = store.venue(e)?.let {
        mapOf("id" to it.id, "name" to it.name, "street" to it.street, "city" to it.city, "state" to it.state,
            "country" to "BR", "location" to mapOf("lat" to it.latitude, "lon" to it.longitude))
    }

    private fun detailsV1(e: Event) = mapOf("id" to e.id, "title" to e.title, "link" to e.slug,
        "description" to e.description, "planner" to mapOf("name" to e.planner), "poster" to e.poster,
        "status" to e.status, "saleEnabled" to e.groups.isNotEmpty(),
        "venue" to store.venue(e), "customTickets" to e.customTickets,
        "date" to e.sessions.map { mapOf("id" to it.id, "dateTime" to dateTime(it.datetime), "status" to it.status) })

    private fun detailsV2(e: Event) = detailsV1(e) + mapOf("venue" to store.venue(e)?.let {
        mapOf("id" to it.id, "name" to it.name, "street" to it.street, "city" to it.city, "state" to it.state,
            "location" to listOf(it.longitude, it.latitude))
    })

    /** A wallet's call (with the user token) must come from a logged user. */
    private fun attributesV1(e: Event, c: Call): Any {
        if (c.query.containsKey("token")) actor(c)
        val filters = c.query["filters"]?.split(",")?.filter { it.isNotEmpty() }
        return if (filters == null) e.attributes else e.attributes.filterKeys { it in filters }
    }

    private fun ticketGroups(e: Event, sessionId: String): Any {
        val session = e.sessions.firstOrNull { it.id.toString() == sessionId } ?: refuse(404, 1060, "Session not found")
        val date = dateTime(session.datetime)
        return e.groups.map { g ->
            g + mapOf("type" to (g["type"] as List<*>).map { t ->
                (t as Map<*, *>) + mapOf("dates" to listOf(mapOf("id" to session.id, "date" to date["date"], "time" to date["time"])))
            })
        }
    }

    // ---- wallet and transfers ----

    /** Tickets the user holds (a ticket being transferred stays the sender's until accepted). */
    private fun walletTickets(user: User, eventId: Int?) =
        store.tickets.filter { it.ownerId == user.id && (eventId == null || it.eventId == eventId) }

    private fun walletEvents(user: User, page: Int): Any {
        val held = walletTickets(user, null)
        val events = held.map { it.eventId }.distinct().mapNotNull { store.event(it.toString()) }
        return page(events.map { e ->
            val venue = store.venue(e)
            mapOf("id" to e.id, "title" to e.title, "poster" to e.poster, "tickets" to held.count { it.eventId == e.id },
                "transfered" to store.transfers.count { t -> t.fromUserId == user.id && t.status == "accepted" &&
                    store.ticket(t.ticketId)?.eventId == e.id },
                "live" to mapOf("enabled" to (e.attributes["liveEnabled"] == true)),
                "venue" to venue, "customTickets" to e.customTickets.map { mapOf("slug" to it["slug"], "name" to it["name"]) },
                "sessions" to mapOf("data" to e.sessions.map { mapOf("id" to it.id, "datetime" to rfc(it.datetime)) }))
        }, page, WALLET_PAGE)
    }

    private fun userTicket(t: Ticket, user: User): Map<String, Any?> {
        val e = store.event(t.eventId.toString())!!
        val venue = store.venue(e)
        val pending = store.pendingTransfer(t.id)
        val from = receivedBy(t, user)
        val transferable = e.attributes["ticket_transfer_enabled"] == true
        return mapOf("id" to t.id, "sequence" to t.sequence, "itemType" to t.itemType, "title" to t.title,
            "type" to t.type, "eventId" to e.id, "eventTitle" to e.title, "transactionId" to t.transactionId,
            "description" to e.description, "code" to t.code,
            "eventVenue" to venue?.let { mapOf("id" to it.id, "name" to it.name, "city" to it.city,
                "state" to it.state, "latitude" to it.latitude, "longitude" to it.longitude) },
            "receivedFrom" to from?.let { holder(it, store.user(it.fromUserId)) + ("status" to "transfered") },
            "transferedTo" to pending?.let { holder(it, it.toUserId?.let(store::user)) },
            "currentHolder" to if (from == null) holder(null, user) else null,
            "sessions" to mapOf("data" to e.sessions.filter { it.id == t.sessionId }.map { mapOf("id" to it.id, "datetime" to rfc(it.datetime)) }),
            "live" to mapOf("enabled" to (e.attributes["liveEnabled"] == true)),
            "transferable" to transferable, "isTransferable" to (transferable && pending == null),
            "isTransferCancelable" to (pending != null), "isReturnable" to (from != null && pending == null),
            "isResalable" to (t.resalableUrl != null && pending == null), "resalableUrl" to t.resalableUrl)
    }

    /** The accepted transfer that gave the user this ticket: a received ticket can be returned to its sender. */
    private fun receivedBy(t: Ticket, user: User) =
        store.transfers.lastOrNull { it.ticketId == t.id && it.toUserId == user.id && it.status == "accepted" }

    private fun holder(t: ServerStore.Transfer?, u: User?) = mapOf("transferId" to t?.id, "userId" to u?.id,
        "email" to (u?.email ?: t?.toEmail), "name" to u?.name, "type" to "user", "status" to t?.status,
        "picture" to u?.picture, "history" to t?.let { listOf(mapOf("status" to it.status, "creationDate" to rfc(it.creationDate))) })

    private fun received(t: ServerStore.Transfer): Map<String, Any?> {
        val ticket = store.ticket(t.ticketId)
        val e = ticket?.let { store.event(it.eventId.toString()) }
        val from = store.user(t.fromUserId)
        val session = e?.sessions?.firstOrNull { it.id == ticket.sessionId }
        return mapOf("id" to t.id, "event" to e?.let { mapOf("id" to it.id, "title" to it.title) },
            "ticket" to ticket?.let { mapOf("id" to it.id, "name" to it.title, "type" to it.type) },
            "receivedFrom" to mapOf("userId" to from?.id, "name" to from?.name, "picture" to from?.picture),
            "session" to session?.let { mapOf("id" to it.id, "datetime" to rfc(it.datetime)) },
            "sessions" to mapOf("data" to listOfNotNull(session).map { mapOf("id" to it.id, "datetime" to rfc(it.datetime)) }))
    }

    private fun owned(ticket: Ticket, user: User) {
        if (ticket.ownerId != user.id) refuse(403, 1052, "This ticket is not yours")
        if (store.pendingTransfer(ticket.id) != null) refuse(400, 1053, "This ticket has a pending transfer")
    }

    private fun transfer(user: User, ticket: Ticket, toUser: String): Any {
        owned(ticket, user)
        if (event(ticket.eventId.toString()).attributes["ticket_transfer_enabled"] != true)
            refuse(400, 1054, "Transfers are closed for this event")
        val receiver = store.users.firstOrNull { it.id.toString() == toUser || it.email.equals(toUser, true) }
        if (receiver == null && !toUser.contains("@")) refuse(404, 1055, "Receiver not found")
        if (receiver?.id == user.id) refuse(400, 1056, "You can't transfer to yourself")
        val t = ServerStore.Transfer(++counter, ticket.id, user.id, receiver?.id, if (receiver == null) toUser else null,
            "pending", now())
        store.transfers.add(t)
        return mapOf("id" to t.id, "status" to t.status, "user" to mapOf("id" to receiver?.id, "type" to "user",
            "email" to (receiver?.email ?: toUser), "name" to receiver?.name, "picture" to receiver?.picture))
    }

    /** accept and refuse are the receiver's, cancel the sender's; accepting moves the ticket. */
    private fun updateTransfer(user: User, ticket: Ticket, transferId: Int?, action: String): Any {
        val t = store.transfers.firstOrNull { it.id == transferId && it.ticketId == ticket.id && it.status == "pending" }
            ?: refuse(404, 1057, "No pending transfer")
        val allowed = if (action == "cancel") t.fromUserId == user.id else t.toUserId == user.id
        if (!allowed || action !in listOf("accept", "refuse", "cancel")) refuse(403, 1058, "Not allowed")
        t.status = mapOf("accept" to "accepted", "refuse" to "refused", "cancel" to "canceled")[action]!!
        if (action == "accept") ticket.ownerId = user.id
        return mapOf("id" to t.id, "status" to t.status)
    }

    // ---- tap-on-phone sale association ----

    private fun association(c: Call): MockResponse {
        val user = store.users.firstOrNull { it.token == c.auth || it.authToken == c.auth }
            ?: return errorBody(401, 2006, "Authentication required")
        val event = store.event(c.str("eventId"))
        val transactionId = c.str("transactionId")
        val (status, reason) = when {
            event == null -> "declined" to mapOf("message" to "Event not found", "code" to "4041")
            store.sales.any { it["transactionId"] == transactionId } -> "declined" to mapOf("message" to "Transaction already associated", "code" to "1070")
            else -> "approved" to emptyMap<String, String>()
        }
        store.sales.add(mapOf("transactionId" to transactionId, "userId" to user.id, "eventId" to event?.id, "status" to status))
        // An approved association here only checks the event and a repeated transactionId, asks no
        // payment network, and adds one ticket in the event's first session.
        if (status == "approved" && event != null) store.tickets.add(Ticket(++counter, event.id, event.sessions.first().id, user.id,
            "Tap sale", "Full", "TK-$counter", "1", "ticket", transactionId))
        return json(mapOf("responseData" to mapOf("data" to mapOf("status" to status, "declinedReason" to reason))))
    }

    // ---- the older shop API: the user token in the query or form; answers in the envelope
    // {responseStatus, responseDetails, responseData}, refusals with HTTP 200 and the error in the body ----

    private fun older(c: Call, p: List<String>): MockResponse? = when {
        c.method == "POST" && p == listOf("transaction") -> older(transaction(c))
        c.method == "POST" && p == listOf("sales", "shop") -> older(pay(byToken(c.str("token"), c.str("userId")), c.str("transactionId"),
            c.str("ccn"), c.str("cvv"), c.str("expMonth"), c.str("expYear"), c.str("installments")))
        c.method == "POST" && p == listOf("sales", "reserve") -> older(reserve(c))
        c.method == "POST" && p.size == 3 && p[0] == "users" && p[2] == "info" -> older(updateInfo(c, byToken(c.str("token"), p[1])))
        c.method == "GET" && p.size == 3 && p[0] == "users" && p[2] == "picture" ->
            store.user(p[1].toIntOrNull())?.picture?.let { MockResponse().setResponseCode(302).setHeader("Location", it) }
                ?: MockResponse().setResponseCode(404)
        c.method == "GET" && p.size == 2 && p[0] == "pictures" -> store.pictures[p[1]]
            ?.let { MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(it)) } ?: MockResponse().setResponseCode(404)
        c.method == "GET" && p.size == 3 && p[0] == "events" && p[2] == "list" -> older(store.rsvp
            .filter { it.eventId == olderEvent(p[1]).id }.mapNotNull { store.user(it.userId) }
            .map { mapOf("id" to it.id, "name" to listOfNotNull(it.name, it.lastname).joinToString(" "),
                "username" to it.email.substringBefore("@")) })
        c.method == "GET" && p.size == 4 && p[0] == "events" && p[2] == "list" -> {
            val user = byToken(c.str("token"))
            val eventId = olderEvent(p[1]).id
            older(when (p[3]) {
                "join" -> store.rsvp.none { it.eventId == eventId && it.userId == user.id } &&
                    store.rsvp.add(ServerStore.Rsvp(eventId, user.id))
                "leave" -> store.rsvp.removeIf { it.eventId == eventId && it.userId == user.id }
                else -> olderRefuse(404, "No such endpoint")
            })
        }
        else -> null
    }

    /** The user of a user token (and of the user id, where the call names one). */
    private fun byToken(token: String, userId: String? = null) = store.users
        .firstOrNull { it.token == token && token.isNotEmpty() && (userId == null || it.id.toString() == userId) }
        ?: olderRefuse(2006, "Authentication required")

    private fun olderEvent(idOrSlug: String) = store.event(idOrSlug) ?: olderRefuse(4041, "Event not found")

    /** Opens a purchase of the chosen ticket types (their price and tax) with its installment options, or pays one. */
    private fun transaction(c: Call): Any {
        val user = byToken(c.str("token"), c.str("userId"))
        if (c.opt("paymentMethod") != null) return pay(user, c.str("transactionId"), c.str("creditcard[number]"),
            c.str("creditcard[cvv]"), c.str("creditcard[expiracyMonth]"), c.str("creditcard[expiracyYear]"), c.str("installments"))
        val e = olderEvent(c.str("eventId"))
        val items = c.body.keys.mapNotNull { Regex("""tickets\[(\d+)]\[guestTypeId]""").matchEntire(it)?.groupValues?.get(1) }
            .associate { c.str("tickets[$it][guestTypeId]").toInt() to c.str("tickets[$it][quantity]").toInt() }
        if (items.isEmpty()) olderRefuse(6004, "No tickets chosen")
        val total = items.entries.sumOf { (typeId, quantity) ->
            val type = ticketType(e, typeId) ?: olderRefuse(6004, "This ticket is not on sale")
            val limits = type["restrictions"] as Map<*, *>?
            if (quantity < (limits?.get("minimum") as Double? ?: 1.0) || quantity > (limits?.get("maximum") as Double? ?: 99.0))
                olderRefuse(6006, "This quantity is not allowed")
            quantity * ((type["price"] as Double) + (type["tax"] as Double))
        }
        val t = ServerStore.Transaction("TR-${++counter}", user.id, e.id, items, cents(total))
        store.transactions.add(t)
        val options = (1..MAX_INSTALLMENTS).map { n -> mapOf("quantity" to n, "value" to cents(due(t, n) / n), "total" to due(t, n)) }
        return mapOf("data" to mapOf<String, Any?>("transactionId" to t.id, "status" to t.status, "message" to "Purchase opened",
            "gateway" to mapOf("name" to GATEWAY),
            "availablePaymentMethods" to if (t.total > 0) mapOf("CartaoCredito" to mapOf("installments" to options)) else null))
    }

    private fun ticketType(e: Event, typeId: Int) = e.groups.flatMap { it["type"] as List<*> }
        .map { it as Map<*, *> }.firstOrNull { (it["id"] as Double).toInt() == typeId }

    /** The amount due in n installments: INTEREST a month after the first. */
    private fun due(t: ServerStore.Transaction, n: Int) = cents(t.total * (1 + INTEREST * (n - 1)))

    private fun cents(value: Double) = Math.round(value * 100) / 100.0

    /** Charges a pending purchase to a card the network knows, within its limit; its antifraud may hold or review it. */
    private fun pay(user: User, id: String, number: String, cvv: String, month: String, year: String, installments: String): Any {
        val t = store.transactions.firstOrNull { it.id == id && it.userId == user.id && it.status == "pending" }
            ?: olderRefuse(6005, "This purchase is no longer open")
        val due = due(t, (installments.toIntOrNull() ?: 1).coerceIn(1, MAX_INSTALLMENTS))
        // No payment gateway is called: the card must be in the store's own list, and GATEWAY is
        // only a name echoed in the answers.
        val card = store.cards.firstOrNull { it.number == number }
        val expiry = year.toIntOrNull()?.let { if (it < 100) 2000 + it else it }?.let { y -> month.toIntOrNull()?.let { y * 12 + it } }
        val today = java.util.Calendar.getInstance()
        val declined = when {
            card == null -> "unknown_card" to "Card not found"
            card.cvv != cvv -> "wrong_cvv" to "Wrong security code"
            expiry == null || expiry < today.get(java.util.Calendar.YEAR) * 12 + today.get(java.util.Calendar.MONTH) + 1 ->
                "expired_card" to "Card expired"
            due > card.limit -> "insufficient_funds" to "Not enough limit on the card"
            else -> null
        }
        t.status = if (declined != null) "declined" else mapOf("review" to "manual review", "hold" to "waiting")[card!!.antifraud] ?: "approved"
        if (t.status == "approved") issue(t)
        return mapOf("data" to mapOf("transactionId" to t.id, "status" to t.status, "message" to (declined?.second ?: t.status),
            "total" to due, "tax" to cents(due - t.total), "gateway" to mapOf("name" to GATEWAY),
            "declinedReason" to declined?.let { mapOf("code" to it.first, "message" to it.second) }))
    }

    /** Completes a free purchase. */
    private fun reserve(c: Call): Any {
        val user = byToken(c.str("token"), c.str("userId"))
        val t = store.transactions.firstOrNull { it.id == c.str("transactionId") && it.userId == user.id && it.status == "pending" }
            ?: olderRefuse(6005, "This purchase is no longer open")
        if (t.total > 0) olderRefuse(6005, "This purchase must be paid")
        t.status = "approved"
        issue(t)
        return mapOf("data" to mapOf("transactionId" to t.id, "status" to t.status, "message" to "Reserved"))
    }

    /** The bought tickets go to the buyer's wallet, in the event's first session. */
    private fun issue(t: ServerStore.Transaction) {
        val e = store.event(t.eventId.toString())!!
        t.items.forEach { (typeId, quantity) ->
            val group = e.groups.first { g -> (g["type"] as List<*>).any { (it as Map<*, *>)["id"] == typeId.toDouble() } }
            repeat(quantity) {
                store.tickets.add(Ticket(++counter, e.id, e.sessions.first().id, t.userId, group["name"].toString(),
                    ticketType(e, typeId)!!["name"].toString(), "TK-$counter", "${it + 1}", "ticket", t.id))
            }
        }
    }

    /** Saves the address when its required parts are there; else says which are missing. */
    private fun updateInfo(c: Call, user: User): Any {
        val missing = listOf("zip", "street", "number", "district", "city").filter { c.str(it).isBlank() }
            .map { "The $it is required" } + listOfNotNull("The zip must have 8 digits".takeIf { c.str("zip").count(Char::isDigit) != 8 })
        if (missing.isNotEmpty()) return mapOf("status" to false, "message" to missing.distinct())
        user.zip = c.str("zip"); user.street = c.str("street"); user.number = c.str("number")
        user.complement = c.str("complement"); user.district = c.str("district"); user.city = c.str("city"); user.state = c.str("state")
        return mapOf("status" to true)
    }

    private fun older(data: Any?) = json(mapOf("responseStatus" to 200, "responseDetails" to "OK", "responseData" to data))

    private fun olderRefuse(code: Int, message: String): Nothing = throw Refused(json(mapOf("responseStatus" to 400,
        "responseDetails" to "$OLDER_ERROR_PREFIX $message",
        "responseError" to mapOf("code" to code, "message" to message, "category" to "api"))))

    private fun decode(text: String) = java.net.URLDecoder.decode(text, "UTF-8")

    // ---- answers ----

    private fun page(items: List<Any?>, page: Int, size: Int): Any {
        val lastPage = ((items.size + size - 1) / size).coerceAtLeast(1)
        return mapOf("paginationInfo" to pagination(page, lastPage, items.size),
            "data" to items.drop((page - 1).coerceAtLeast(0) * size).take(size))
    }

    private fun pagination(current: Int, last: Int, total: Int) =
        mapOf("currentPage" to current, "lastPage" to last, "totalResults" to total)

    /** "2027-03-10T21:00:00+00:00" as {date: "10/03/2027", time: "21:00:00"}. */
    private fun dateTime(timestamp: String): Map<String, String> {
        val date = iso().parse(timestamp)!!
        return mapOf("date" to utc("dd/MM/yyyy").format(date), "time" to utc("HH:mm:ss").format(date))
    }

    private fun iso() = utc("yyyy-MM-dd'T'HH:mm:ss'+00:00'")

    /** The v2 wallet's timestamps, which the app reads with an RFC 822 zone ("+0000"). */
    private fun rfc(timestamp: String?) = timestamp?.replace("+00:00", "+0000")
    private fun utc(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    private fun now() = iso().format(java.util.Date())

    private fun ok(data: Any?) = json(mapOf("responseStatus" to 200, "responseData" to data))

    private fun json(data: Any?) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(data))

    private fun errorBody(status: Int, code: Int, message: String) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json")
        .setBody(gson.toJson(mapOf("responseStatus" to status, "responseData" to "$ERROR_PREFIX $message",
            "responseError" to mapOf("code" to code, "message" to message, "category" to "api"))))

    private fun refuse(status: Int, code: Int, message: String): Nothing = throw Refused(errorBody(status, code, message))

    private fun Call.opt(key: String): String? = body[key]?.let { if (it is Double && it % 1 == 0.0) it.toInt().toString() else it.toString() }
    private fun Call.str(key: String): String = opt(key) ?: query[key].orEmpty()
    private fun Call.int(key: String, default: Int) = query[key]?.toIntOrNull() ?: default

    companion object {
        const val ERROR_PREFIX = "[Ticketing Exception Error]"
        const val WALLET_PAGE = 2
        const val OLDER_ERROR_PREFIX = "[Prinotro Exception Error]"
        const val GATEWAY = "pagarme"
        const val MAX_INSTALLMENTS = 3
        const val INTEREST = 0.02
    }
}
