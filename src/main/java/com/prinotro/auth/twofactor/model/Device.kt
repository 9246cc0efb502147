/*
 * Device record in which every field defaults to an empty string when omitted.
 */
package com.prinotro.auth.twofactor.model

data class Device(
        val id: String = "",
        val name: String = "",
        val creationdate: String = ""
)
