/*
 * Exercises the SDK's service clients directly against PrinotroServer: login, ticket transfer
 * between wallets, search paging in both API versions, token renewal, error routing and password
 * reset. Callback-style calls go through await, which records the callback reached and pumps the
 * main looper until it fires or five seconds pass. Coroutine calls run inside runBlocking and
 * inspect their result objects. Before each test the server starts and the client is built with
 * empty tokens; tests act as another user by calling logIn again, and takeRequest reads back what
 * the server received, in arrival order.
 */
package com.prinotro.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.prinotro.base.ServiceManager
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.sdk.base.PaginationInfo
import com.prinotro.sdk.model.request.EventAttributes
import com.prinotro.sdk.model.response.UserTicketsJSON
import com.prinotro.sdk.model.response.UserTransfersJSON
import com.prinotro.wallet.model.repository.WAttributesAPI
import com.prinotro.wallet.model.repository.WTicketAPI
import com.prinotro.wallet.model.repository.WTransferAPI
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.EventSearch
import com.prinotro.sdk.model.request.Login
import com.prinotro.sdk.model.request.TransferActionParams
import com.prinotro.sdk.model.request.TransferTicket
import com.prinotro.sdk.model.request.UpdateTransfer
import com.prinotro.sdk.model.request.UserTicketsData
import com.prinotro.sdk.model.request.UserTransfersData
import com.prinotro.sdk.v2.models.request.EventDetailsById
import com.prinotro.sdk.v2.models.request.RequestReset
import com.prinotro.sdk.v2.models.request.SearchEvents
import com.prinotro.sdk.v2.models.request.UpdatePassword
import com.prinotro.sdk.v2.models.request.ValidateHash
import com.prinotro.server.PrinotroServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServicesTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so every use picks up the client made by the latest buildService call.
     */
    private val service get() = ServiceManager.service

    @Before
    fun start() = PrinotroServer.start().let { logIn("", "") }

    @After
    fun stop() = PrinotroServer.stop()

    /** Stores the user's tokens as the app does and builds the client. */
    private fun logIn(token: String, authToken: String) {
        // Writes the tokens first and only then builds the client again.
        PreferencesHelper(context).apply { this.token = token; this.authToken = authToken }
        ServiceManager.buildService(context)
    }

    /** Waits for the one callback the call reaches; its name and value. */
    private fun await(call: (reach: (String, Any?) -> Unit) -> Unit): Pair<String, Any?> {
        // One count: the first callback releases the wait, and later countDown calls have no
        // effect, though a later callback still overwrites result.
        val latch = CountDownLatch(1)
        // This placeholder never reaches a caller: without a callback the assertion below fails
        // first.
        var result: Pair<String, Any?> = "none" to null
        call { name, value -> result = name to value; latch.countDown() }
        // Callbacks come on the main thread: it runs while waiting.
        val end = System.currentTimeMillis() + 5000
        // Each pass runs everything queued on the main looper, then blocks up to 10 ms for a
        // callback from another thread; the loop ends on the first callback or after 5000 ms.
        while (latch.count > 0 && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            latch.await(10, TimeUnit.MILLISECONDS)
        }
        // Fails the test when the deadline passed with no callback.
        assertEquals(0L, latch.count)
        return result
    }

    /**
     * Maps the four login callbacks to named results; expired carries no value.
     */
    private fun login(password: String) = await { reach ->
        service.auth.login(Login("ana@example.com", password), { reach("success", it) }, { reach("error", it) },
            { reach("connection", it) }, { reach("expired", null) })
    }

    @Test
    fun loginSendsTheCredentialsAndRefusesAWrongPassword() {
        val refused = login("wrong")
        // The first request the server got, here the wrong-password login.
        val request = PrinotroServer.takeRequest()
        assertEquals("POST /auth/login", "${request.method} ${request.path}")
        assertTrue(request.body.readUtf8().contains("\"email\":\"ana@example.com\""))
        assertEquals("error", refused.first)
        // The refusal arrives on the error callback as an APIError with code 1001.
        assertEquals(1001, (refused.second as APIError).code)

        val (name, data) = login("Secret#2026")
        // The right password yields the token the server pairs with user 1.
        assertEquals("success" to "user-token-ana", name to (data as com.prinotro.sdk.model.response.LoginDataJSON).token)
    }

    @Test
    fun transferMovesATicketToTheReceiversWallet() {
        logIn("user-token-ana", "auth-ana-1")
        // User 1's wallet before the transfer.
        assertEquals(listOf(500, 501, 502, 505), walletTicketIds("1"))
        val sent = await { reach ->
            WTransferAPI(context, service.transfer).transferTicket(TransferTicket(500, "user-token-ana", "carla@example.com"),
                { reach("success", it.status) }, { reach("error", it) }, { reach("connection", it) })
        }
        // The transfer stays pending until the receiver acts on it.
        assertEquals("success" to "pending", sent)

        logIn("user-token-carla", "auth-carla-1")
        // Acting as user 3, picks the pending transfer for ticket 500 from the page, whose id the
        // accept call needs; first throws if the page lacks it.
        val pending = await { reach ->
            WTransferAPI(context, service.transfer, object : WTransferAPI.Callback {
                override fun onStartDownload() {}
                override fun onPageDownloaded(pagination: PaginationInfo, transfers: List<UserTransfersJSON>) =
                    reach("page", transfers.first { it.ticket?.id == 500 })
                override fun onError(error: APIError) = reach("error", error)
                override fun onConnectionError() = reach("connection", null)
                override fun onFinishDownload() {}
            }).getPendingTransfers(UserTransfersData("3", "user-token-carla", "pending"))
        }.second as UserTransfersJSON
        val accepted = await { reach ->
            WTransferAPI(context, service.transfer).updateTransfer(
                UpdateTransfer(500, pending.id!!, "user-token-carla", TransferActionParams("accept")),
                { reach("success", it.status) }, { reach("error", it) }, { reach("connection", it) })
        }
        // Accepting moves ticket 500 from user 1's wallet to user 3's, as the two lists below
        // show.
        assertEquals("success" to "accepted", accepted)

        assertEquals(listOf(500, 504), walletTicketIds("3"))
        logIn("user-token-ana", "auth-ana-1")
        assertEquals(listOf(501, 502, 505), walletTicketIds("1"))
    }

    /** The user's wallet tickets as the wallet downloads them: the first page, then the rest in parallel. */
    private fun walletTicketIds(userId: String): List<Int?> {
        // Pages arrive from parallel downloads, so additions to this list are synchronized.
        val ids = mutableListOf<Int?>()
        val result = await { reach ->
            WTicketAPI(context, service.user, object : WTicketAPI.Callback {
                override fun onStartDownload() {}
                override fun onPageDownloaded(pagination: PaginationInfo, tickets: List<UserTicketsJSON>) {
                    synchronized(ids) { ids.addAll(tickets.map { it.id }) }
                }
                // Only finish, error and connection end the wait; pages just add ids.
                override fun onFinishDownload(success: Boolean) = reach("finish", success)
                override fun onError(error: APIError) = reach("error", error)
                override fun onConnectionError() = reach("connection", null)
            }).getTickets(UserTicketsData(userId, userToken = "token"))
        }
        assertEquals("finish" to true, result)
        // Sorted because parallel pages come in any order.
        return ids.sortedBy { it }
    }

    @Test
    fun searchesPageThroughTheirHits() {
        // size 1 makes each offset fetch one hit; the same request object is changed by setOffset
        // before each call.
        val first = EventSearch("rock", size = 1)
        val pages = (0..1).map { offset ->
            first.setOffset(offset)
            await { reach ->
                service.search.searchEvents(false, first, { hits, total -> reach("success", total to hits.single()._source?.title) },
                    { reach("error", it) }, { reach("connection", it) }, { reach("cancel", null) })
            }.second
        }
        // Both pages report a total of 2; offsets 0 and 1 give the two titles in turn.
        assertEquals(listOf(2 to "Rock Night", 2 to "Rock Festival"), pages)

        // (1..3 step 2) asks for pages 1 and 3 only, two hits each at most.
        val v2 = runBlocking {
            (1..3 step 2).map { page ->
                service.v2.search.getSearchedEvents(Dispatchers.IO, SearchEvents(state = "SP", size = 2, page = page))
                    .value.data!!.hits!!.map { it.source.id }
            }
        }
        assertEquals(listOf(listOf(10, 11), listOf(13)), v2)
    }

    @Test
    fun anExpiredTokenIsRenewedAndTheRequestRetried() {
        logIn("user-token-bruno", "auth-bruno-1")
        val attributes = await { reach ->
            WAttributesAPI(context, service.attributes).getEventAttributes(
                EventAttributes("12", listOf("ticket_transfer_enabled"), "user-token-bruno"),
                { reach("success", it.ticket_transfer_enabled) }, { reach("error", it) }, { reach("connection", null) })
        }
        assertEquals("success" to true, attributes)
        // The first call is refused, the client renews the token at POST /auth/token and repeats
        // the call; encodedPath leaves out any query.
        val calls = (1..3).map { PrinotroServer.takeRequest().let { r -> "${r.method} ${r.requestUrl!!.encodedPath}" } }
        assertEquals(listOf("GET /events/12/attributes", "POST /auth/token", "GET /events/12/attributes"), calls)
        // The renewed token replaces the expired one in the preferences.
        assertTrue(PreferencesHelper(context).authToken != "auth-bruno-1")
    }

    @Test
    fun refusalsAndConnectionErrorsReachTheirOwnCallbacks() = runBlocking {
        val missing = service.v2.eventDetails.getEventDetailsById(Dispatchers.IO, EventDetailsById(999, "id,title"))
        assertTrue(missing.isFailure)
        // A missing event is a failure with code 4041, not a connection error.
        assertEquals(4041, missing.code)

        // With the server stopped, both the coroutine call and the callback login report
        // connection errors.
        PrinotroServer.stop()
        assertTrue(service.v2.eventDetails.getEventDetailsById(Dispatchers.IO, EventDetailsById(10, "id")).isConnectionError)
        assertEquals("connection", login("Secret#2026").first)
    }

    @Test
    fun aPasswordIsResetThroughTheMailedHash() = runBlocking {
        val password = service.v2.password
        assertTrue(password.requestReset(Dispatchers.IO, RequestReset("ana@example.com")).isSuccess)
        // Read from the server's store, where requestReset put it.
        val hash = PrinotroServer.store.users.first { it.id == 1 }.resetHash!!
        // A wrong hash is refused with code 2036.
        assertEquals(2036, password.validateHash(Dispatchers.IO, ValidateHash("ana@example.com", "bad")).code)
        assertTrue(password.validateHash(Dispatchers.IO, ValidateHash("ana@example.com", hash)).value.responseData!!.isValid!!)
        assertTrue(password.updatePassword(Dispatchers.IO, UpdatePassword("ana@example.com", "New#Pass1", hash)).isSuccess)
        // The updated password is the one login now accepts.
        assertEquals("success", login("New#Pass1").first)
    }
}
