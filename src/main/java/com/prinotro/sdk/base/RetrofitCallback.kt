package com.prinotro.sdk.base

import com.google.gson.Gson
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.helper.AUTHTOKEN_EXPIRED
import com.prinotro.sdk.helper.ERROR_PREFIX
import com.prinotro.sdk.helper.EXPIRED
import retrofit2.Call
import retrofit2.Callback

/**
 * Turns a raw String answer into the callback's type. An answer that holds the error prefix is a
 * refusal: an expired token (code 2006, or a message saying so, or HTTP 401) goes to
 * onTokenExpired, any other to onError; a transport failure goes to onRetrofitError.
 */
class RetrofitCallback<T>(
    private val type: java.lang.reflect.Type,
    private val callback: PrinotroCallback<T>
) : Callback<String> {

    override fun onResponse(call: Call<String>, response: retrofit2.Response<String>) {
        val body = response.body() ?: response.errorBody()?.string()
        if (response.code() == 401) return callback.onTokenExpired()
        if (body.isNullOrEmpty()) return callback.onError(APIError.default)

        val parsed: Any? = try {
            if (body.contains(ERROR_PREFIX) || !response.isSuccessful) {
                Gson().fromJson(body, Response::class.java).responseError ?: ResponseError()
            } else {
                Gson().fromJson<T>(body, type)
            }
        } catch (e: RuntimeException) {
            return callback.onError(APIError.default)
        }

        if (parsed !is ResponseError) {
            @Suppress("UNCHECKED_CAST")
            return callback.onSuccess(parsed as T?)
        }

        val message = parsed.message.orEmpty()
        if (parsed.code == TOKEN_EXPIRED_CODE || message.contains(AUTHTOKEN_EXPIRED, true) ||
            message.equals(EXPIRED, true)) {
            return callback.onTokenExpired()
        }
        val error = APIError.Builder().setCode(parsed.code)
        if (message.isNotEmpty()) error.setMessage(message)
        parsed.title?.let { error.setTitle(it) }
        callback.onError(error.setError(message).setCategory(parsed.category.orEmpty()).build())
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        if (call.isCanceled) callback.onCanceled() else callback.onRetrofitError(t)
    }

    companion object {
        const val TOKEN_EXPIRED_CODE = 2006
    }
}
