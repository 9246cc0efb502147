/*
 * Turns a raw String response body from a Retrofit 1 callback into one of four outcomes passed to
 * subclass hooks: an object parsed by Gson into the subclass's type argument, a structured
 * APIError, a token-expired APIError, or a transport failure. success first rejects null or empty
 * bodies. It then branches on whether the body contains the error marker. failure just forwards
 * the RetrofitError. A parsed error body is also logged as an exception through CrashlyticsManager
 * before it is dispatched.
 */
package com.prinotro.base.sync.response.parser;

import com.google.gson.Gson;
import com.prinotro.base.sync.response.PrinotroResponseError;
import com.prinotro.base.tracking.managers.CrashlyticsManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class PrinotroCallback<T> implements Callback<String> {

    private final static String ERROR_PREFIX = "[Prinotro Exception Error]";

    @Override
    public void success(String response, Response v2Response) {
        if ( response == null || response.equalsIgnoreCase("") ) {
            onError(APIError.getDefault());
            return;
        }

        boolean dispatched = false;
        try {

            Gson gson = new Gson();

            // The marker may appear anywhere in the body, not only at its start, to select the
            // error branch.
            if( !response.contains(ERROR_PREFIX) ) {
                // Type argument given by the concrete subclass
                Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                T parsed = gson.fromJson(response, type);
                dispatched = true;
                onSuccess(parsed);
            } else {
                ResponseErrorJSON responseError = gson.fromJson(response, ResponseErrorJSON.class);

                Throwable e = new Throwable(responseError.getResponseData());
                CrashlyticsManager.INSTANCE.setLogException(e);

                // A body without a responseError object leaves this null. The getCode call below
                // then throws and ends in the default error.
                PrinotroResponseError error = responseError.getResponseError();
                APIError apiError = new APIError.Builder()
                        .setCode(error.getCode())
                        .setError(error.getMessage())
                        .setCategory(error.getCategory())
                        .build();

                dispatched = true;
                // 2006: expired access token
                if(error.getCode() == 2006) {
                    onTokenExpired(apiError);
                } else {
                    onError(apiError);
                }
            }
        } catch (RuntimeException outer) {
            // dispatched is set just before each hook call. An exception thrown inside onSuccess,
            // onError or onTokenExpired therefore propagates instead of causing a second onError.
            // Parsing failures, such as malformed JSON, happen before that point and fall back to
            // APIError.getDefault().
            if (dispatched) {
                throw outer;
            }
            onError(APIError.getDefault());
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        onFailure(retrofitError);
    }

    public abstract void onSuccess(T object);

    public abstract void onError(APIError apiError);

    public abstract void onFailure(RetrofitError retrofitError);

    public abstract void onTokenExpired(APIError apiError);
}
