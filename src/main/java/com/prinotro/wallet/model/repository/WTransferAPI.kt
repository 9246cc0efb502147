package com.prinotro.wallet.model.repository

import android.app.Application
import com.prinotro.base.helpers.AuthHelper
import com.prinotro.sdk.base.Array
import com.prinotro.sdk.base.PaginationInfo
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.ReturnTicket
import com.prinotro.sdk.model.request.TransferTicket
import com.prinotro.sdk.model.request.UpdateTransfer
import com.prinotro.sdk.model.request.UserTransfersData
import com.prinotro.sdk.model.response.TransferTicketJSON
import com.prinotro.sdk.model.response.UpdateTransferJSON
import com.prinotro.sdk.model.response.UserTransfersJSON
import com.prinotro.sdk.services.TransferService

/**
 * Fetches the transfers data of a given user page by page, using several
 * parallel download jobs after the first page.
 *
 * Each downloaded page is reported through the [Callback] as soon as it arrives,
 * followed by errors and the end of the download.
 */
class WTransferAPI(val app: Application,
                   private val service: TransferService,
                   private val callback: Callback? = null) {

    // Total number of pages to be downloaded.
    private var totalPages: Int = 0
    // Number of pages downloaded successfully.
    private var downloadedPages: Int = 0
    // Last API error returned by a page download.
    private var error: APIError? = null
    private var errorJobs: Int = 0
    // Keeps track of how many pages were counted as failed.
    private var errorPages: Int = 0

    interface Callback {
        fun onStartDownload()
        fun onPageDownloaded(pagination: PaginationInfo, transfers: List<UserTransfersJSON>)
        fun onError(error: APIError)
        fun onConnectionError()
        fun onFinishDownload()
    }

    fun getPendingTransfers(request: UserTransfersData, jobs: Int = 3) {
        cancel()
        callback?.onStartDownload()
        start(jobs, request)
    }

    fun start(jobs: Int, request: UserTransfersData) {
        // Reset state
        totalPages = 0
        // Counters are reset before the first request so counts from an earlier run are not
        // carried over.
        errorPages = 0
        errorJobs = 0
        downloadedPages = 0

        service.getUserTransfersData(
            false,
            request,
            onFirstRequest@ { tickets: Array<UserTransfersJSON> ->
                val pagination = tickets.paginationInfo
                val data = tickets.data

                // Only one page to download
                // > So no need to continue and finish straight there.
                callback?.onPageDownloaded(pagination, data)
                // If the first page is also the last, the download ends here.
                if (pagination.currentPage >= pagination.lastPage) {
                    callback?.onFinishDownload()
                    return@onFirstRequest
                }

                // Reset errors, as we are starting the next iteration
                errorPages = 0
                errorJobs = 0
                // The first page is already delivered, so counting starts at 1.
                downloadedPages = 1

                totalPages = pagination.lastPage
                var threads = totalPages - downloadedPages
                // The step is never smaller than the job count. With lastPage 3 and jobs 3, two
                // pages remain, so the step becomes 3.
                if (threads <= jobs) {
                    // The page step is never smaller than the number of jobs
                    threads = jobs
                }

                // Each job starts on its own page and walks with the same step, so together they
                // cover all pages still left after the first.
                for (thread in 1..threads) {
                    // Adjust currentPage because we already downloaded 1 page above.
                    downloadPage(thread, threads, pagination.currentPage + thread, request)
                }
            },
            {
                callback?.onError(it)
                callback?.onFinishDownload()
            },
            {
                callback?.onConnectionError()
                callback?.onFinishDownload()
            },
            {
                // After renewal the download starts over, which cancels pending requests and
                // reports onStartDownload again.
                AuthHelper.renewAuthToken(app, {
                    getPendingTransfers(request, jobs)
                }, {
                    callback?.onError(it)
                })
            })
    }

    private fun downloadPage(job: Int, total: Int, page: Int, request: UserTransfersData) {
        service.getUserTransfersData(
            true,
            request.copy(page = page),
            { tickets ->
                val pagination = tickets.paginationInfo
                val data = tickets.data

                // An empty page is not counted, so this job stops here without reporting the end.
                if (data.isEmpty()) {
                    return@getUserTransfersData
                }

                callback?.onPageDownloaded(pagination, data)
                downloadedPages += 1

                // Keep fetching while downloaded plus failed pages are fewer than the total. The
                // next page for this job is one step ahead.
                if (downloadedPages + errorPages < totalPages) {
                    downloadPage(job, total, pagination.currentPage + total, request)
                    return@getUserTransfersData
                }

                error?.let {
                    callback?.onError(it)
                }

                // The end is reported on this path only when the downloaded count equals lastPage,
                // that is, when no page failed.
                if (downloadedPages == pagination.lastPage) {
                    callback?.onFinishDownload()
                }
            },
            {
                // Counts the pages this job will now never fetch, using integer division. With
                // totalPages 10, job 2, step 3 and page 5, pages is (9 / 3) + 1 = 4, and 4 - (5 /
                // 3) = 3 pages are added to errorPages.
                val pages = ((totalPages - job + 1) / total) + 1
                errorPages += pages - (page / total)
                error = it

                if (downloadedPages + errorPages < totalPages) {
                    return@getUserTransfersData
                }

                error?.let {
                    callback?.onError(it)
                }

                callback?.onFinishDownload()
            },
            {
                val pages = ((totalPages - job + 1) / total) + 1
                errorPages += pages - (page / total)

                if (downloadedPages + errorPages < totalPages) {
                    return@getUserTransfersData
                }

                // A stored API error takes precedence. The connection error is reported only when
                // no API error was recorded.
                error?.let {
                    callback?.onError(it)
                } ?: callback?.onConnectionError()


                callback?.onFinishDownload()
            },
            {
                // Renewal restarts the whole download with the default job count, not the count
                // used for this run.
                AuthHelper.renewAuthToken(app, {
                    getPendingTransfers(request)
                }, {
                    callback?.onError(it)
                })
            })
    }

    fun updateTransfer(
        request: UpdateTransfer,
        onSuccess: (UpdateTransferJSON) -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: (Throwable) -> Unit) {
        service.updateTransfer(request, onSuccess, onError, onConnectionError) {
            AuthHelper.renewAuthToken(app, {
                updateTransfer(request, onSuccess, onError, onConnectionError)
            }, {
                // A renewal failure goes to the shared callback, not to this call's onError.
                callback?.onError(it)
            })
        }
    }

    fun returnTicket(
        request: ReturnTicket,
        onSuccess: (Int) -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: (Throwable) -> Unit) {
        service.returnTicket(request, {
            // A missing saleTicketId is reported as 0.
            onSuccess(it.saleTicketId ?: 0)
        }, onError, onConnectionError) {
            AuthHelper.renewAuthToken(app, {
                returnTicket(request, onSuccess, onError, onConnectionError)
            }, {
                callback?.onError(it)
            })
        }
    }

    fun transferTicket(
        request: TransferTicket,
        onSuccess: (TransferTicketJSON) -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: (Throwable) -> Unit) {
        service.transferTicket(request, onSuccess, onError, onConnectionError) {
            AuthHelper.renewAuthToken(app, {
                transferTicket(request, onSuccess, onError, onConnectionError)
            }, {
                callback?.onError(it)
            })
        }
    }

    private fun cancel() {
        // Passes true only when at least one page has already arrived.
        service.cancelUserTransfersData(downloadedPages > 0)
    }
}
