/*
 * Holds the service's validation flag, which defaults to true.
 */
package com.prinotro.base.workers

data class ResponseUserValidate(
    var response: Boolean = true
)
