/*
 * Wraps a single non-null password string, the request's only field.
 */
package com.prinotro.sdk.v2.models.request

data class ValidateStrength(val password: String)
