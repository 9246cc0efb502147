/*
 * Parses an error response body into a code and message pair, read from a nested error object.
 */
package com.prinotro.app.tapOnPhone.data.model

import org.json.JSONObject

data class ErrorBodyResponse(
    val code: Int?,
    val message: String?,
) {
    companion object {
        /**
         * Throws JSONException if the body isn't JSON or has no object under the error key. A
         * missing message or code becomes an empty string or 0, so neither field is null here.
         */
        fun get(body: String): ErrorBodyResponse {
            val errorBody = JSONObject(body)
            val errorResponse = errorBody.getJSONObject(Key.RESPONSE_ERROR)
            val message = errorResponse.optString(Key.MESSAGE)
            val code = errorResponse.optInt(Key.CODE)
            return ErrorBodyResponse(code, message)
        }

        private object Key {
            const val RESPONSE_ERROR = "responseError"
            const val MESSAGE = "message"
            const val CODE = "code"
        }
    }
}
