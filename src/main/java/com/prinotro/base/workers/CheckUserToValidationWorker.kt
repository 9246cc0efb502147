/*
 * Asks a remote service whether a user needs validation and reports the answer through callbacks.
 * It uses Retrofit with Gson. A new Retrofit client and service are built on every call, and
 * enqueue runs the request asynchronously.
 */
package com.prinotro.base.workers

import com.prinotro.sdk.builders.Host
import com.prinotro.sdk.builders.URLBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CheckUserToValidationWorker {

    fun getValidationStatus(userId: String, onSuccess: (Boolean) -> Unit, onError: () -> Unit) {

        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(URLBuilder(Host.USER_VALIDATION).build())
            .build()

        val service = retrofit.create(CheckUserToValidationService::class.java)
        val call = service.checkUserNeedValitation(userId)

        call.enqueue(object : Callback<ResponseUserValidate> {
            override fun onFailure(call: Call<ResponseUserValidate>, t: Throwable) {
                t.printStackTrace()
                // Only transport or conversion failures reach this path.
                onError.invoke()
            }

            override fun onResponse(
                call: Call<ResponseUserValidate>,
                response: Response<ResponseUserValidate>
            ) {
                val validate = response.body()
                // When there is no body, as with a non-2xx response, the result is true and
                // onSuccess is called instead of onError.
                onSuccess.invoke(validate?.response ?: true)
            }
        })
    }

}
