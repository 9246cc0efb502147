package com.prinotro.sdk.builders

/**
 * The server's parts, each a path under the client's environment address.
 */
enum class Host(val path: String) {
    API(""),
    V2("v2/"),
    ZIP_CODE("zipcode/"),
    USER_VALIDATION("")
}
