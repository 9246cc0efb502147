/*
 * Score bounds, the minimum acceptable score and this password's score.
 */
package com.prinotro.sdk.model.response

data class PasswordScoreJSON(
    val max: Int? = null,
    val min: Int? = null,
    val minAcceptable: Int? = null,
    val password: Int? = null
)
