/*
 * Holds an application's id, name and public key, defaulting to zero and empty strings.
 */
package com.prinotro.sdk.model.response

data class CompanyApplicationJSON(val id: Int = 0, val name: String = "", val publicKey: String = "")
