/*
 * Declares the v2 endpoints as Retrofit suspend functions, which the repositories each call inside
 * resultParser. The password calls send a request object as the body. The event, search, home,
 * highlight and wallet reads are GETs whose arguments become path segments or query parameters.
 * When the server answers outside the 2xx range, the suspend call throws HttpException, and
 * resultParser reads the error body from it.
 */
package com.prinotro.sdk.v2.services

import com.prinotro.sdk.v2.models.base.PagedResponse
import com.prinotro.sdk.v2.models.base.PrinotroResponse
import com.prinotro.sdk.v2.models.base.RegularData
import com.prinotro.sdk.v2.models.base.ResponseData
import com.prinotro.sdk.v2.models.base.ResponseHits
import com.prinotro.sdk.v2.models.request.RequestReset
import com.prinotro.sdk.v2.models.request.UpdatePassword
import com.prinotro.sdk.v2.models.request.ValidateHash
import com.prinotro.sdk.v2.models.request.ValidateStrength
import com.prinotro.sdk.v2.models.response.HighlightBannerEventJSON
import com.prinotro.sdk.v2.models.response.HomeJSON
import com.prinotro.sdk.v2.models.response.PasswordStrengthJSON
import com.prinotro.sdk.v2.models.response.eventAttributes.EventAttributesJSON
import com.prinotro.sdk.v2.models.response.eventDetails.EventDetailsJSON
import com.prinotro.sdk.v2.models.response.password.PasswordResetJSON
import com.prinotro.sdk.v2.models.response.password.ValidateHashJSON
import com.prinotro.sdk.v2.models.response.searchEvents.SearchEventsJSON
import com.prinotro.sdk.v2.models.response.userWallet.UserTicketJSON
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The server's v2 endpoints (under "v2/").
 */
interface PrinotroV2Service {

    @POST("password/reset")
    suspend fun requestReset(@Body request: RequestReset): PrinotroResponse<PasswordResetJSON>

    @POST("password/validate")
    suspend fun validateHash(@Body request: ValidateHash): PrinotroResponse<ValidateHashJSON>

    /**
     * Uses PUT, unlike the other password calls, and answers with the same type as requestReset.
     */
    @PUT("password")
    suspend fun updatePassword(@Body request: UpdatePassword): PrinotroResponse<PasswordResetJSON>

    @POST("password/strength")
    suspend fun validateStrength(@Body request: ValidateStrength): PrinotroResponse<PasswordStrengthJSON>

    /**
     * page is the place (from 1) of the first hit wanted.
     */
    @GET("events/search")
    suspend fun searchEvents(@Query("state") state: String?, @Query("category") category: String?,
                             @Query("size") size: Int, @Query("page") page: Int): ResponseHits<SearchEventsJSON>

    /**
     * The only call with no arguments. Its answer comes wrapped in RegularData.
     */
    @GET("home")
    suspend fun getHomeCategories(): RegularData<HomeJSON>

    /**
     * State cannot be null here, so Retrofit always sends this query. In searchEvents, by
     * contrast, Retrofit leaves a null state or category out of the URL.
     */
    @GET("highlights")
    suspend fun getHighlightBannerEvents(@Query("state") state: String): PagedResponse<HighlightBannerEventJSON>

    @GET("events/{id}")
    suspend fun getEventDetailsById(@Path("id") eventId: Int, @Query("fields") fields: String): PrinotroResponse<EventDetailsJSON>

    @GET("events/link/{link}")
    suspend fun getEventDetailsByLink(@Path("link") link: String, @Query("fields") fields: String): PrinotroResponse<EventDetailsJSON>

    @GET("events/{id}/attributes")
    suspend fun getEventAttributes(@Path("id") eventId: Int): PrinotroResponse<EventAttributesJSON>

    /**
     * The token travels as a query parameter, so it forms part of the request URL.
     */
    @GET("users/{userId}/tickets")
    suspend fun getUserTickets(@Path("userId") userId: String, @Query("token") token: String,
                               @Query("eventId") eventId: Int): PrinotroResponse<ResponseData<UserTicketJSON>>
}
