/*
 * Wraps a single nullable isValid flag, with no default value.
 */
package com.prinotro.sdk.v2.models.response.password

data class ValidateHashJSON(
    var isValid: Boolean?
)
