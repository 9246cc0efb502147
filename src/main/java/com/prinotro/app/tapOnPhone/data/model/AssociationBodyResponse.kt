/*
 * Parses the JSON text of an association response into a status plus an optional decline reason
 * and code. The nested Status enum maps status strings to its values, and the companion's get
 * function walks the fixed nesting and throws JSONException when the expected structure is
 * missing.
 */
package com.prinotro.app.tapOnPhone.data.model

import org.json.JSONException
import org.json.JSONObject

data class AssociationBodyResponse(
    val status: Status,
    val declinedReason: String?,
    val declinedCode: String?,
) {
    enum class Status {
        APPROVED,
        DECLINED,
        ERROR,
        ;

        companion object {
            /**
             * The match ignores case, so "APPROVED" and "Approved" both give APPROVED; any other
             * text, for example "pending", gives ERROR.
             */
            fun getStatus(string: String) = when {
                string.equals("approved", ignoreCase = true) -> APPROVED
                string.equals("declined", ignoreCase = true) -> DECLINED
                else -> ERROR
            }
        }
    }

    companion object {
        private object Key {
            const val RESPONSE_DATA = "responseData"
            const val DATA = "data"
            const val STATUS = "status"
            const val DECLINED_REASON = "declinedReason"
            const val MESSAGE = "message"
            const val CODE = "code"
        }

        @Throws(JSONException::class)
        fun get(body: String): AssociationBodyResponse {
            // The body must look like {"responseData":{"data":{...}}}; if either level is missing,
            // getJSONObject throws.
            val json = JSONObject(body)
                .getJSONObject(Key.RESPONSE_DATA)
                .getJSONObject(Key.DATA)

            val statusValue = json.getString(Key.STATUS)

            // A declinedReason object is required even when the status is approved. optString
            // returns a non-null fallback for a missing message or code, so both fields are never
            // null on this path.
            val declinedReasonObj = json.getJSONObject(Key.DECLINED_REASON)
            val declinedReason = declinedReasonObj.optString(Key.MESSAGE)
            val declinedCode = declinedReasonObj.optString(Key.CODE)

            return AssociationBodyResponse(
                status = Status.getStatus(statusValue),
                declinedReason = declinedReason,
                declinedCode = declinedCode,
            )
        }
    }
}
