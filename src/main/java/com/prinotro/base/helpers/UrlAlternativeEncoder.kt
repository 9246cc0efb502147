/*
 * Splits a URL string with URL, then rebuilds it through the multi-argument URI constructor, which
 * quotes illegal characters.
 */
package com.prinotro.base.helpers

import java.net.URI
import java.net.URL

fun String.alternativeEncode(): String {
    val u = URL(this)
    return URI(u.protocol, u.authority, u.path, u.query, u.ref).toString()
}

@JvmName("alternativeEncodeOf")
fun alternativeEncode(url: String) = url.alternativeEncode()
