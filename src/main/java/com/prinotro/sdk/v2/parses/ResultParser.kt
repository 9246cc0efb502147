package com.prinotro.sdk.v2.parses

import com.prinotro.sdk.v2.parses.model.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

/**
 * Runs the call on the dispatcher: an HTTP refusal becomes a failure with its code, an I/O error a
 * connection error.
 */
suspend fun <T> resultParser(dispatcher: CoroutineDispatcher, block: suspend () -> T): Result<T> =
    withContext(dispatcher) {
        try {
            Result.success(block())
        } catch (e: HttpException) {
            Result.failure(e.code(), e)
        } catch (e: IOException) {
            Result.connectionError(e)
        }
    }
