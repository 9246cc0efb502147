/*
 * Downloads a user's paged wallet events. The first page is fetched alone to learn lastPage, then
 * the remaining pages are requested in parallel, and each page is passed to the Callback as it
 * arrives. Shared counters decide when the download ends and whether it succeeded, and an expired
 * token restarts the download after renewal.
 */
package com.prinotro.wallet.model.repository

import android.content.Context
import com.prinotro.base.helpers.AuthHelper
import com.prinotro.sdk.base.PaginationInfo
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.WalletEvents
import com.prinotro.sdk.model.response.WalletEventJSON
import com.prinotro.sdk.services.UserService

class WEventAPI(
    private val context: Context,
    private val service: UserService,
    private val callback: Callback
) {

    /**
     * Last API error from a page request, reported once all pages are counted.
     */
    private var error: APIError? = null
    private var downloadedPages: Int = 0
    /**
     * Pages counted as failed; when downloaded plus failed pages reach totalPages, a failed
     * download ends.
     */
    private var errorPages: Int = 0
    private var errorJobs: Int = 0
    private var totalPages: Int = 0
    private var initialRequest: WalletEvents = WalletEvents()

    fun getEvents(request: WalletEvents, jobs: Int = 3) {
        cancel()

        initialRequest = request

        callback.onStartDownload()

        start(jobs, initialRequest)
    }

    /**
     * The parallel requests start only after the first page succeeds, once lastPage is known.
     */
    private fun start(jobs: Int, initialRequest: WalletEvents) {
        downloadedPages = 0
        totalPages = 0
        errorPages = 0
        errorJobs = 0

        service.getWalletEvents(false, initialRequest, { array ->
            val pagination = array.paginationInfo
            val content = array.data

            callback.onPageDownloaded(pagination, content)

            if (pagination.currentPage >= pagination.lastPage) {
                callback.onFinishDownload()
            } else {

                errorPages = 0
                errorJobs = 0

                downloadedPages = 1
                totalPages = pagination.lastPage

                // Each job starts at its own page and then steps ahead by the number of jobs
                val iterations = if (totalPages - downloadedPages > jobs)
                    totalPages - downloadedPages else jobs
                // From page 1 with lastPage 10, iterations is 9 and pages 2 to 10 are requested;
                // with lastPage 3 it is 3, asking for pages 2 to 4.
                for (c in 1..iterations) {
                    downloadPage(
                        c,
                        iterations,
                        pagination.currentPage + c,
                        initialRequest
                    )
                }
            }
        }, {
            callback.onError(it)
            callback.onFinishDownload(false)
        }, {
            callback.onConnectionError()
            callback.onFinishDownload(false)
        }, {
            // Renews the token and restarts the whole download from the saved request.
            AuthHelper.renewAuthToken(context, { getEvents(initialRequest) }, { callback.onError(it) })
        })
    }

    private fun downloadPage(job: Int, iterations: Int, currentPage: Int, request: WalletEvents) {
        val page = WalletEvents(request.userId, request.userToken, currentPage)

        service.getWalletEvents(true, page, { array ->
            val pagination = array.paginationInfo
            val content = array.data

            // Empty pages are neither reported nor counted.
            if (content.isEmpty()) {
                return@getWalletEvents
            }

            callback.onPageDownloaded(pagination, content)

            downloadedPages++

            if (pagination.currentPage + iterations <= pagination.lastPage) {
                downloadPage(job, iterations, pagination.currentPage + iterations, page)
            } else if (downloadedPages == pagination.lastPage) {
                callback.onFinishDownload()
            } else if (downloadedPages + errorPages >= totalPages) {
                this.error?.let { callback.onError(it) } ?: callback.onConnectionError()
                callback.onFinishDownload(false)
            }
        }, {
            // Pages this job would still have fetched are counted as failed
            errorPages += (totalPages - job + 1) / iterations + 1 - currentPage / iterations
            this.error = it

            if (downloadedPages + errorPages >= totalPages) {
                this.error?.let {
                    callback.onError(it)
                }
                callback.onFinishDownload(false)
            }
        }, {
            // Failed pages are counted the same way, but error is left unchanged.
            errorPages += (totalPages - job + 1) / iterations + 1 - currentPage / iterations

            if (downloadedPages + errorPages >= totalPages) {
                this.error?.let {
                    callback.onError(it)
                } ?: callback.onConnectionError()
                callback.onFinishDownload(false)
            }
        }, {
            AuthHelper.renewAuthToken(context, { getEvents(initialRequest) }, {
                callback.onError(it)
            })
        })
    }

    private fun cancel() {
        // The flag is true only after a first page that had more pages to fetch succeeded.
        service.cancelGetWalletEvents(downloadedPages > 0)
    }

    /**
     * onFinishDownload gets false after errors and its default true on success.
     */
    interface Callback {
        fun onStartDownload()

        fun onPageDownloaded(pagination: PaginationInfo, events: List<WalletEventJSON>)

        fun onError(error: APIError)

        fun onConnectionError()

        fun onFinishDownload(success: Boolean = true)
    }

}
