package com.prinotro.sdk.v2.parses

import com.google.gson.Gson
import com.prinotro.sdk.base.Response
import com.prinotro.sdk.v2.parses.model.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

/**
 * Runs the call on the dispatcher: an HTTP refusal becomes a failure with the server's error code
 * and message (the HTTP code when its body holds none), an I/O error a connection error.
 */
suspend fun <T> resultParser(dispatcher: CoroutineDispatcher, block: suspend () -> T): Result<T> =
    withContext(dispatcher) {
        try {
            Result.success(block())
        } catch (e: HttpException) {
            val error = runCatching {
                Gson().fromJson(e.response()?.errorBody()?.string(), Response::class.java)?.responseError
            }.getOrNull()
            if (error == null) Result.failure(e.code(), e)
            else Result.failure(error.code, Exception(error.message ?: e.message(), e))
        } catch (e: IOException) {
            Result.connectionError(e)
        }
    }
