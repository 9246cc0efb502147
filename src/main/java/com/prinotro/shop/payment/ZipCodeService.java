/*
 * Retrofit interface that looks up an address by zip code and delivers the result asynchronously
 * to a callback.
 */
package com.prinotro.shop.payment;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface ZipCodeService {
  @GET("/{zipcode}")
  void getAddress(@Path("zipcode") String zipCode, Callback<ZipCodeAddress> callback);
}
