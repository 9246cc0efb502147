/*
 * Looks up a class by fully qualified name, returning null instead of throwing when the lookup
 * fails.
 */
package com.prinotro.base.helpers.navigation

fun getClass(name: String): Class<*>? {
    return try {
        Class.forName(name)
    } catch (e: Exception) {
        null
    }
}

/**
 * Both functions compile to static methods taking one String, so this JVM name keeps their
 * signatures from clashing.
 */
@JvmName("getClassOf")
fun String.getClass(): Class<*>? = getClass(this)
