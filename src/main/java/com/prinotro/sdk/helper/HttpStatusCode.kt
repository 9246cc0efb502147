/*
 * Names the standard HTTP status numbers 401, 404 and 429.
 */
package com.prinotro.sdk.helper

enum class HttpStatusCode(val code: Int) {
    UNAUTHORIZED(401),
    NOT_FOUND(404),
    TOO_MANY_REQUESTS(429)
}
