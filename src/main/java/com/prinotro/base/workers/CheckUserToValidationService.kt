/*
 * Declares the Retrofit GET endpoint that asks, by user id, whether a user needs validation.
 */
package com.prinotro.base.workers

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CheckUserToValidationService {
    @GET("/prod")
    fun checkUserNeedValitation(@Query("id") userId: String): Call<ResponseUserValidate>
}
