package com.prinotro.sdk.base

/**
 * The server's envelope: the data of a good answer, or the error of a refused one.
 */
class Response<T>(
    val responseData: T? = null,
    val responseError: ResponseError? = null
)

class ResponseError(
    val code: Int = 0,
    val message: String? = null,
    val title: String? = null,
    val category: String? = null
)
