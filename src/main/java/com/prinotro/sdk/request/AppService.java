/*
 * Declares four asynchronous endpoints: two event lookups and two sale posts. Each method returns
 * void and hands the answer text to the Callback passed last, and the auth map is spread into the
 * query string of every call. Every path starts with "/", which Retrofit 1 requires of endpoint
 * paths.
 */
package com.prinotro.sdk.request;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * The server's endpoints as the older shop screens call them (Retrofit 1, raw text answers).
 */
public interface AppService {

    /**
     * The id fills the path; fields, identify and link go out as query parameters.
     */
    @GET("/events/{id}")
    void getEventDetails(@QueryMap Map<String, String> auth, @Path("id") String id,
                         @Query("fields") String fields, @Query("identify") String identify,
                         @Query("link") String link, Callback<String> callback);

    @GET("/events/{id}/attributes")
    void getEventAttributes(@QueryMap Map<String, String> auth, @Path("id") String eventId,
                            Callback<String> callback);

    @FormUrlEncoded
    @POST("/sales/shop")
    void shop(@QueryMap Map<String, String> auth, @Field("token") String token,
              @Field("userId") String userId, @Field("method") String method, @Field("cpf") String cpf,
              @Field("ccn") String ccn, @Field("cName") String cName,
              @Field("expMonth") String expMonth, @Field("expYear") String expYear,
              @Field("cvv") String cvv, @Field("eventCode") String eventCode,
              @Field("installments") int installments, @Field("platform") String platform,
              @Field("transactionId") String transactionId, Callback<String> callback);

    @FormUrlEncoded
    @POST("/sales/reserve")
    void reserve(@QueryMap Map<String, String> auth, @Field("token") String token,
                 @Field("userId") String userId, @Field("cpf") String cpf,
                 @Field("eventCode") String eventCode, @Field("platform") String platform,
                 @Field("transactionId") String transactionId, Callback<String> callback);
}
