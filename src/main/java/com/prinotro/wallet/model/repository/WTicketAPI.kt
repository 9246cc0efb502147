/*
 * Downloads a user's tickets page by page through UserService and reports each page and the
 * outcome to a Callback. getTickets cancels any running download, stores the request and calls
 * start. start fetches the first page serially; if more pages exist, it launches several parallel
 * chains through downloadPage, and each chain steps ahead by the job count. All chains share the
 * counters totalPages, downloadedPages and errorPages, and those counters decide when
 * onFinishDownload fires. A token renewal on any request restarts the whole download from the
 * stored initial request.
 */
package com.prinotro.wallet.model.repository

import android.content.Context
import com.prinotro.base.helpers.AuthHelper
import com.prinotro.sdk.base.PaginationInfo
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.UserTicketsData
import com.prinotro.sdk.model.response.UserTicketsJSON
import com.prinotro.sdk.services.UserService

class WTicketAPI(
    private val context: Context,
    private val service: UserService,
    private val callback: Callback
) {
    /**
     * Kept so a token renewal can restart from the caller's original request rather than from a
     * per-page copy.
     */
    private var initialRequest = UserTicketsData()

    /**
     * lastPage of the first response; completion checks compare against it.
     */
    private var totalPages = 0
    private var errorPages = 0
    private var errorJobs = 0
    /**
     * Pages reported so far, starting at 1 for the first page once parallel chains begin.
     */
    private var downloadedPages = 0

    /**
     * Last APIError from a parallel page, reported at the end in place of a generic connection
     * error.
     */
    private var error: APIError? = null

    fun getTickets(
        request: UserTicketsData,
        maxJobs: Int = 3
    ) {
        // Runs before initialRequest is overwritten; it passes whether the previous run had
        // downloaded any page.
        cancel()

        initialRequest = request
        callback.onStartDownload()
        start(maxJobs, initialRequest)
    }

    fun start(
        maxJobs: Int,
        request: UserTicketsData
    ) {
        // Reset so counts from an earlier run cannot make a new run finish early.
        totalPages = 0
        errorPages = 0
        errorJobs = 0
        downloadedPages = 0

        service.getUserTicketsData(isParallel = false,
            request = request,
            success = {
                val pagination = it.paginationInfo
                val tickets = it.data

                callback.onPageDownloaded(
                    pagination = pagination,
                    tickets = tickets
                )

                if (pagination.currentPage >= pagination.lastPage) {
                    // A single-page result, e.g. currentPage 1 and lastPage 1, ends here without
                    // any parallel request.
                    callback.onFinishDownload()
                    return@getUserTicketsData
                }

                errorPages = 0
                errorJobs = 0

                downloadedPages = 1
                totalPages = pagination.lastPage

                val max = totalPages - downloadedPages

                val jobs = if (max > maxJobs) max else maxJobs

                for (job in 1..jobs) {
                    // With currentPage 1 and 3 jobs, job 1 starts at page 2, job 2 at page 3 and
                    // job 3 at page 4.
                    val page = pagination.currentPage + job
                    downloadPage(
                        job = job,
                        page = page,
                        total = jobs,
                        request = request
                    )
                }
            },
            error = {
                callback.onError(it)
                callback.onFinishDownload(success = false)
            },
            failure = {
                callback.onConnectionError()
                callback.onFinishDownload(success = false)
            },
            renewedToken = {
                AuthHelper.renewAuthToken(
                    context,
                    {
                        // Restarts with the default maxJobs of 3, whatever value the caller first
                        // passed.
                        getTickets(initialRequest)
                    },
                    { error ->
                        callback.onError(error)
                    }
                )
            }
        )
    }

    /**
     * Fetches one page of a chain and, on success, recurses to the page total positions further
     * on.
     */
    private fun downloadPage(
        job: Int,
        total: Int,
        page: Int,
        request: UserTicketsData
    ) {
        // The same request (user, token and event) for this page.
        val parallelRequest = UserTicketsData(
            userId = request.userId,
            eventId = request.eventId,
            pageNumber = page,
            userToken = request.userToken
        )

        // Both error and failure add (totalPages - job + 1) / total + 1 - page / total to
        // errorPages; e.g. totalPages 10, job 2, total 3, page 5 gives 4 - 1 = 3.
        service.getUserTicketsData(isParallel = true,
            request = parallelRequest,
            success = {
                val pagination = it.paginationInfo
                val tickets = it.data

                if (tickets.isEmpty()) return@getUserTicketsData

                callback.onPageDownloaded(
                    pagination = pagination,
                    tickets = tickets
                )

                downloadedPages++

                val nextPage = pagination.currentPage + total

                if (nextPage <= pagination.lastPage) {
                    // Page 2 with total 3 continues to 5, then 8, until the next page passes
                    // lastPage.
                    downloadPage(
                        job = job,
                        total = total,
                        page = nextPage,
                        request = parallelRequest
                    )
                    // Only a chain that has run out of pages goes on to the completion check
                    // below.
                    return@getUserTicketsData
                }

                val isFinished = downloadedPages == pagination.lastPage

                if (isFinished) {
                    // Success needs every page counted, including the first page counted in start.
                    callback.onFinishDownload()
                } else if ((downloadedPages + errorPages) >= totalPages) {
                    // Otherwise, once downloaded plus written-off pages cover totalPages, the
                    // download ends as failed.
                    error?.let { callback.onError(it) } ?: callback.onConnectionError()
                    callback.onFinishDownload(success = false)
                }//else if we have missing pages and downloads we still waiting
            },
            error = {
                // Pages this job would still have fetched are counted as failed
                val remainingJobs = (totalPages - job + 1) / total + 1

                val missingJobs = remainingJobs - (page / total)

                errorPages += missingJobs

                error = it

                val isFinished = (downloadedPages + errorPages) >= totalPages

                if (isFinished) {
                    if (error != null) {
                        callback.onError(it)
                    }

                    // Ends as failed once every page is either downloaded or written off.
                    callback.onFinishDownload(success = false)
                }
            },
            failure = {
                val remainingJobs = (totalPages - job + 1) / total + 1

                val missingJobs = remainingJobs - (page / total)

                errorPages += missingJobs

                val isFinished = (downloadedPages + errorPages) >= totalPages

                if (isFinished) {
                    // A connection failure still reports an earlier APIError if one was stored.
                    error?.let { callback.onError(it) } ?: callback.onConnectionError()
                    callback.onFinishDownload(success = false)
                }
            },
            renewedToken = {
                AuthHelper.renewAuthToken(
                    context,
                    {
                        getTickets(initialRequest)
                    },
                    { error ->
                        callback.onError(error)
                    }
                )
            }
        )
    }

    private fun cancel() {
        service.cancelUserTicketsData(downloadedPages > 0)
    }

    /**
     * onStartDownload fires once per getTickets; onPageDownloaded fires for the first page and for
     * each non-empty parallel page.
     */
    interface Callback {
        fun onStartDownload()
        fun onPageDownloaded(
            pagination: PaginationInfo,
            tickets: List<UserTicketsJSON>
        )
        fun onFinishDownload(success: Boolean = true)
        fun onError(error: APIError)
        fun onConnectionError()
    }
}
