/*
 * Shared string constants: message texts, an error prefix, a refund key and the service endpoint.
 */
package com.prinotro.sdk.helper

const val CANCELED_CALL = "Canceled"

const val AUTHTOKEN_EXPIRED = "token expired"

const val EXPIRED = "expired"

const val SOCKET_CLOSED = "Socket closed"

const val ERROR_PREFIX = "[Ticketing Exception Error]"

const val REFUND_METHOD_KEY = "refund"

const val API_ENDPOINT = "https://api.ticketing.example"
