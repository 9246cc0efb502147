/*
 * Holds one check-in record's id, operation, timestamp, operator and holder, all required and
 * without defaults.
 */
package com.prinotro.sdk.model.response

data class CheckinLastStatusJSON(
    var id: String,
    var operation: String,
    var timestamp: Long,
    var operator: UserHistoryDataJSON,
    var holder: UserHistoryDataJSON
)
