package com.prinotro.sdk.services

import android.os.Handler
import android.os.Looper
import com.google.gson.reflect.TypeToken
import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.base.PrinotroCallback
import com.prinotro.sdk.base.Response
import com.prinotro.sdk.base.RetrofitCallback
import com.prinotro.sdk.builders.ClientBuilder
import com.prinotro.sdk.builders.Host
import com.prinotro.sdk.builders.URLBuilder
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.request.PrinotroApi
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * A v1 service: the server's endpoints on the client's address, key and token.
 */
abstract class BaseService(client: PrinotroClient) {

    // Scalars ahead of Gson, so answers stay raw text while request bodies go out as JSON.
    // Callbacks run on the main thread, as Retrofit does by itself only when it detects Android.
    protected val api: PrinotroApi = Retrofit.Builder()
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(ClientBuilder(client).addRequestHeaders().build())
        .baseUrl(URLBuilder(Host.API, client.environment).build())
        .build()
        .create(PrinotroApi::class.java)

    /**
     * Calls of a paged download: the first page's, and those run in parallel after it.
     */
    protected class Downloads {
        var first: Call<String>? = null
        val parallel = mutableListOf<Call<String>>()

        fun add(isParallel: Boolean, call: Call<String>) {
            if (isParallel) synchronized(parallel) { parallel.add(call) } else first = call
        }

        fun cancel(all: Boolean) {
            first?.cancel()
            if (all) synchronized(parallel) { parallel.forEach { it.cancel() }; parallel.clear() }
        }
    }
}

/**
 * Sends the call: the answer's data to success (a missing one as the default error), a refusal to
 * error, an expired token to expired, a transport failure to failure, a cancel to canceled.
 */
internal inline fun <reified T> Call<String>.send(
    crossinline success: (T) -> Unit,
    crossinline error: (APIError) -> Unit,
    crossinline failure: (Throwable) -> Unit,
    crossinline expired: () -> Unit,
    crossinline canceled: () -> Unit = {}
): Call<String> {
    enqueue(RetrofitCallback(object : TypeToken<Response<T>>() {}.type,
        object : PrinotroCallback<Response<T>> {
            override fun onSuccess(response: Response<T>?) {
                response?.responseData?.let { success(it) } ?: error(APIError.default)
            }

            override fun onError(apiError: APIError) = error(apiError)

            override fun onRetrofitError(throwable: Throwable) = failure(throwable)

            override fun onTokenExpired() = expired()

            override fun onCanceled() = canceled()
        }))
    return this
}
