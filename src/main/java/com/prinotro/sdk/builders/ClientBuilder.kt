package com.prinotro.sdk.builders

import com.prinotro.sdk.PrinotroClient
import okhttp3.OkHttpClient

/**
 * OkHttp client for the SDK's services; the request headers carry the API key and auth token.
 */
class ClientBuilder(private val client: PrinotroClient) {

    private val builder = OkHttpClient.Builder()

    fun addRequestHeaders() = apply {
        builder.addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .header("api-key", client.key)
                .header("Authorization", client.authToken)
                .build())
        }
    }

    fun build(): OkHttpClient = builder.build()
}
