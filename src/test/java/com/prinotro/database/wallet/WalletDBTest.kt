/*
 * Tests WalletRepository over an in-memory Room WalletDB, with LiveData work run at once on the
 * test thread. The helpers build events, tickets and custom sessions from ids. One test shows that
 * a sync removes the events, sessions, tickets and custom sessions the latest insert did not
 * include, while syncTicketsByEvent touches only one event's tickets. The other stores a ticket
 * with nested transfer objects, reads it back, and deletes tickets one by one, checking the
 * callback and the event's ticket count.
 */
package com.prinotro.database.wallet

import android.app.Application
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.prinotro.database.wallet.entity.WEvent
import com.prinotro.database.wallet.entity.WEventSession
import com.prinotro.database.wallet.entity.WTicket
import com.prinotro.database.wallet.entity.WTicketCustomSession
import com.prinotro.database.wallet.entity.WTicketHistory
import com.prinotro.database.wallet.entity.WTicketTransfer
import com.prinotro.database.wallet.helpers.enums.TransferStatus
import com.prinotro.database.wallet.repository.WalletRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletDBTest {
    private lateinit var db: WalletDB
    private lateinit var repo: WalletRepository

    @Before
    fun open() {
        // LiveData queries and invalidations run at once on the calling thread.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        // The database lives only in memory, and main-thread queries are allowed because the
        // delegate above runs everything on this thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), WalletDB::class.java)
            .allowMainThreadQueries().build()
        repo = WalletRepository(db.wEventDao(), db.wEventSessionDao(), db.wEventAdvertisementDao(), db.wTicketDao(), db.wTicketCustomSessionDao())
    }

    @After
    fun close() {
        db.close()
        // Clearing the delegate puts the default executor back, so later tests do not run on the
        // synchronous one.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    private fun event(id: Int, date: String) = WEvent().apply { this.id = id; title = "Show $id"; normalizedTitle = "show $id"; dateToOrder = date }

    /**
     * idTicket is the part of the key before the first dash: "11-5" gives 11, and "10" gives 10.
     */
    private fun ticket(key: String, eventId: Int, sessionId: String) =
        WTicket().apply { this.key = key; idTicket = key.substringBefore('-').toInt(); this.eventId = eventId; this.sessionId = sessionId }

    /**
     * The id joins a fixed 1, the event id and the session id: custom(1, "7") gives "1-1-7".
     */
    private fun custom(eventId: Int, sessionId: String) =
        WTicketCustomSession().apply { id = "1-$eventId-$sessionId"; this.eventId = eventId; customId = sessionId }

    @Test
    fun syncDeletesRowsTheLastDownloadDidNotSend() {
        val sessions = listOf(WEventSession().apply { sessionId = "7"; eventId = 1; key = "1-7" })
        // The Triple's third list is empty in both tests.
        repo.insertEventsAndSessions(Triple(listOf(event(1, "2030-01-01"), event(2, "2030-02-01")), sessions, emptyList()))
        repo.insertTicketsAndSessions(Pair(listOf(ticket("10", 1, "7"), ticket("20", 2, "8")), listOf(custom(1, "7"), custom(2, "8"))))
        // This first sync follows the first download, so nothing is removed yet.
        repo.syncEvents()
        repo.syncTickets()

        // The next download sends event 1 and its ticket only.
        repo.insertEventsAndSessions(Triple(listOf(event(1, "2030-01-01")), sessions, emptyList()))
        repo.insertTicketsAndSessions(Pair(listOf(ticket("10", 1, "7")), listOf(custom(1, "7"))))
        var future: List<Int>? = null
        var sessionKeys: List<String?>? = null
        repo.getFutureEvents("2029-12-31", null).observeForever { list ->
            future = list.map { it.event!!.id }
            sessionKeys = list.flatMap { it.sessions.orEmpty() }.map { it.key }
        }
        // Before the second sync, event 2 is still listed even though the latest download left it
        // out.
        assertEquals(listOf(1, 2), future)
        repo.syncEvents()
        repo.syncTickets()

        // The observer ran again after the sync, and now event 2 and its data are gone.
        assertEquals(listOf(1), future)
        assertEquals(listOf("1-7"), sessionKeys)
        assertEquals(listOf("10"), db.wTicketDao().getTicketsByEvent(1).map { it.key })
        assertTrue(db.wTicketDao().getTicketsByEvent(2).isEmpty())
        assertEquals(listOf("1-1-7"), repo.getCustomSessionList(1).map { it.id })
        assertTrue(repo.getCustomSessionList(2).isEmpty())

        // A per-event sync sweeps that event's tickets only.
        repo.insertTicketsAndSessions(Pair(listOf(ticket("30", 3, "9")), emptyList()))
        // The latest insert held only ticket 30, for event 3. Syncing event 1 removes its ticket
        // 10 and leaves event 3's ticket in place.
        repo.syncTicketsByEvent(1)
        assertTrue(db.wTicketDao().getTicketsByEvent(1).isEmpty())
        assertEquals(listOf("30"), db.wTicketDao().getTicketsByEvent(3).map { it.key })
    }

    @Test
    fun ticketKeepsItsTransfersAndDeletingTheLastOneEmptiesTheEvent() {
        repo.insertEventsAndSessions(Triple(listOf(event(1, "2030-01-01").apply { tickets = 2 }), emptyList(), emptyList()))
        val transferred = ticket("11-5", 1, "7").apply {
            // sessions is null here, and the ticket still stores and reads back.
            sessions = null
            transferredTo = WTicketTransfer().apply {
                transferId = 5; status = TransferStatus.ACCEPTED; history = null
            }
            currentHolder = WTicketTransfer().apply {
                status = null
                history = listOf(WTicketHistory().apply { status = TransferStatus.PENDING; creationDate = "2030" })
            }
        }
        // Ticket 10 and the transferred ticket both belong to event 1, session 7.
        repo.insertTicketsAndSessions(Pair(listOf(ticket("10", 1, "7"), transferred), listOf(custom(1, "7"))))

        // Read straight through the DAO to check that the nested transfer objects survived
        // storage.
        val back = db.wTicketDao().getTicket("11-5")
        assertEquals(TransferStatus.ACCEPTED, back.transferredTo?.status)
        // receivedFrom was never set, so it comes back null.
        assertNull(back.receivedFrom)
        assertEquals(TransferStatus.PENDING, back.currentHolder?.history?.single()?.status)

        var goBack: Boolean? = null
        // One ticket is still left for the event, so the callback gets false and the count drops
        // from 2 to 1.
        repo.deleteTicket("10", 1, "7") { goBack = it }
        assertEquals(false, goBack)
        assertEquals(1, db.wEventDao().getTotalTicketsCount(1))
        // Deleting the last ticket gives true, and the event's custom sessions are cleared along
        // with its ticket count.
        repo.deleteTicket("11-5", 1, "7") { goBack = it }
        assertEquals(true, goBack)
        assertTrue(repo.getCustomSessionList(1).isEmpty())
        assertEquals(0, db.wEventDao().getTotalTicketsCount(1))
    }
}
