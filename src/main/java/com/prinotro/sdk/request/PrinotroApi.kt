/*
 * Each method returns an unstarted Call<String>, and nothing is sent until execute or enqueue runs
 * on it. Paths have no leading slash, so Retrofit 2 resolves them relative to the base URL and
 * keeps its path: a base ending in /v2/ turns auth/login into /v2/auth/login, while /auth/login
 * would drop the v2 segment. Optional inputs are nullable @Query parameters, which Retrofit 2
 * leaves out of the URL when null.
 */
package com.prinotro.sdk.request

import com.prinotro.sdk.model.request.CreateAccount
import com.prinotro.sdk.model.request.Login
import com.prinotro.sdk.model.request.LoginWithFacebook
import com.prinotro.sdk.model.request.PasswordInfo
import com.prinotro.sdk.model.request.TransferActionParams
import com.prinotro.sdk.model.request.UpdatePassword
import com.prinotro.sdk.model.request.UserAddressInfos
import com.prinotro.sdk.model.request.UserBasicInfos
import com.prinotro.sdk.model.request.UserPicture
import com.prinotro.sdk.model.request.ValidateHash
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The server's v1 endpoints; every answer comes back as raw text for RetrofitCallback to parse.
 */
interface PrinotroApi {

    @POST("auth/login")
    fun login(@Body body: Login): Call<String>

    @POST("auth/facebook")
    fun loginWithFacebook(@Body body: LoginWithFacebook): Call<String>

    /**
     * Map bodies carry whatever keys the caller puts in; nothing here checks their names.
     */
    @POST("auth/token")
    fun renewAuthToken(@Body body: Map<String, String>): Call<String>

    @POST("auth/password/recover")
    fun recoverPassword(@Body body: Map<String, String>): Call<String>

    @POST("auth/password/validate")
    fun validateHash(@Body body: ValidateHash): Call<String>

    @PUT("auth/password")
    fun updatePassword(@Body body: UpdatePassword): Call<String>

    @GET("phone/countries")
    fun getCountryList(): Call<String>

    @POST("users")
    fun createAccount(@Body body: CreateAccount): Call<String>

    /**
     * userId is an Int here, while the other users/{userId} endpoints take a String; either way it
     * becomes text in the path.
     */
    @GET("users/{userId}")
    fun getUserData(@Path("userId") userId: Int, @Query("token") token: String): Call<String>

    @POST("users/password/strength")
    fun validatePasswordStrength(@Body body: Map<String, String>): Call<String>

    /**
     * The UserBasicInfos body also holds userId and token, so the id appears both in the path and
     * in the object sent as body.
     */
    @PUT("users/{userId}")
    fun updateBasicInfos(@Path("userId") userId: String, @Body body: UserBasicInfos): Call<String>

    @PUT("users/{userId}/picture")
    fun updateUserPicture(@Path("userId") userId: String, @Body body: UserPicture): Call<String>

    /**
     * The token travels as a query parameter and the passwords in the PasswordInfo body.
     */
    @PUT("users/{userId}/password")
    fun changePassword(@Path("userId") userId: String, @Query("token") token: String,
                       @Body body: PasswordInfo): Call<String>

    @PUT("users/{userId}/address")
    fun updateUserAddress(@Path("userId") userId: String, @Body body: UserAddressInfos): Call<String>

    @GET("users/{userId}/events")
    fun getWalletEvents(@Path("userId") userId: String, @Query("token") token: String,
                        @Query("page") page: Int): Call<String>

    /**
     * A null eventId is left out of the query entirely rather than sent empty.
     */
    @GET("users/{userId}/tickets")
    fun getUserTickets(@Path("userId") userId: String, @Query("token") token: String,
                       @Query("page") page: Int, @Query("eventId") eventId: Int?): Call<String>

    @GET("users/{userId}/transfers")
    fun getUserTransfers(@Path("userId") userId: String, @Query("token") token: String,
                         @Query("status") status: String?, @Query("page") page: Int): Call<String>

    @GET("users/{userId}/transfers/recent")
    fun getRecentTransfers(@Path("userId") userId: String, @Query("token") token: String): Call<String>

    @GET("users/search")
    fun getFriendsFromSearch(@Query("keyword") keyword: String, @Query("token") token: String): Call<String>

    @POST("users/device")
    fun authenticationUserDevice(@Body body: AuthenticationUserDevice): Call<String>

    /**
     * from is a hit offset, not a page number: with size 20 the third page starts at from = (3 -
     * 1) * 20 = 40.
     */
    @GET("events/search")
    fun searchEvents(@Query("term") term: String, @Query("type") type: String?,
                     @Query("state") state: String?, @Query("category") category: String?,
                     @Query("from") from: Int, @Query("size") size: Int): Call<String>

    /**
     * Unlike searchEvents, this one pages by page number and pageSize.
     */
    @GET("events/highlights")
    fun getHighlightEvents(@Query("state") state: String?, @Query("page") page: Int,
                           @Query("pageSize") pageSize: Int): Call<String>

    @GET("events/{eventId}")
    fun getEventDetails(@Path("eventId") eventId: String, @Query("fields") fields: String?): Call<String>

    @GET("events/{eventId}/attributes")
    fun getEventAttributes(@Path("eventId") eventId: String, @Query("filters") filters: String?,
                           @Query("token") token: String): Call<String>

    /**
     * Both ids are path segments that Retrofit URL-encodes; a null discountCode is omitted.
     */
    @GET("events/{eventId}/sessions/{sessionId}/tickets")
    fun getTicketList(@Path("eventId") eventId: String, @Path("sessionId") sessionId: String,
                      @Query("discountCode") discountCode: String?): Call<String>

    /**
     * Ticket and transfer ids fill the path, and TransferActionParams becomes the body.
     */
    @PUT("tickets/{ticketId}/transfers/{transferId}")
    fun updateTransfer(@Path("ticketId") ticketId: Int, @Path("transferId") transferId: Int,
                       @Query("token") token: String, @Body body: TransferActionParams): Call<String>

    @POST("tickets/{ticketId}/return")
    fun returnTicket(@Path("ticketId") ticketId: Int, @Query("token") token: String): Call<String>

    /**
     * The ticket id fills the path and the token the query, and the rest goes in a free-form map
     * body.
     */
    @POST("tickets/{ticketId}/transfer")
    fun transferTicket(@Path("ticketId") ticketId: Int, @Query("token") token: String,
                       @Body body: Map<String, String>): Call<String>

    /**
     * The ticket code is a path segment, so Retrofit percent-encodes characters such as "/" in it.
     */
    @GET("tickets/{code}/live")
    fun getEventLiveUrl(@Path("code") ticketCode: String, @Query("token") token: String): Call<String>

    /**
     * Takes no token; the zip code is its only input.
     */
    @GET("zipcode/{zip}")
    fun getAddressByZipCode(@Path("zip") zipCode: String): Call<String>
}
