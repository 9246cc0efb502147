/*
 * Fetches a cash-closing report for an operator over a from/to range through the Retrofit User
 * interface. The constructor builds the HTTP client with request headers and a base URL from host
 * and the client's environment. getCashClosing then sends the call asynchronously and routes each
 * outcome to one of the caller's three lambdas.
 */
package com.prinotro.sdk.services

import com.google.gson.reflect.TypeToken
import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.base.PrinotroCallback
import com.prinotro.sdk.base.Response
import com.prinotro.sdk.base.RetrofitCallback
import com.prinotro.sdk.builders.ClientBuilder
import com.prinotro.sdk.builders.Host
import com.prinotro.sdk.builders.URLBuilder
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.CashClosing
import com.prinotro.sdk.model.response.CashClosingJSON
import com.prinotro.sdk.request.User
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class BalanceService(private val client: PrinotroClient) {

    /**
     * Declared before init, so it is already set when init builds the base URL; reassigning it
     * later leaves the built service unchanged.
     */
    private var host = Host.API
    private var service: User

    init {
        val httpClient = ClientBuilder(client)
                .addRequestHeaders()
                .build()

        // Retrofit uses the first converter that accepts a type, so String and primitive bodies go
        // through scalars and everything else through Gson.
        service = Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .baseUrl(URLBuilder(host, client.environment).build())
                .build()
                .create(User::class.java)
    }

    fun getCashClosing(request: CashClosing,
            onSuccess: (CashClosingJSON) -> Unit,
            onError: (APIError) -> Unit,
            onTokenExpired: () -> Unit) {

        val call = service.getCashClosing(client.key, request.operator, request.from,
                request.to, request.userToken)

        // The anonymous TypeToken subclass keeps the full generic type Response<CashClosingJSON>,
        // which a plain class reference would erase.
        call.enqueue(RetrofitCallback(object : TypeToken<Response<CashClosingJSON>>(){}.type,

                object : PrinotroCallback<Response<CashClosingJSON>> {

            override fun onSuccess(response: Response<CashClosingJSON>?) {
                // A null response or null responseData is reported as APIError.Default, so
                // onSuccess only ever receives data.
                response?.responseData?.let { onSuccess.invoke(it) }
                        ?: run { onError.invoke(APIError.Default) }
            }

            override fun onError(error: APIError) {
                onError.invoke(error)
            }

            override fun onRetrofitError(error: Throwable) {
                // Transport failures are wrapped in a fresh APIError carrying only the throwable's
                // localized message, which may be null.
                onError.invoke(APIError().apply { message = error.localizedMessage })
            }

            override fun onTokenExpired() {
                onTokenExpired.invoke()
            }
        }))
    }
}
