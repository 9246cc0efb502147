/*
 * Case-insensitive substring matching, where null data never matches.
 */
package com.prinotro.base.helpers.string

fun String.anyMatches(stringList: List<String>): Boolean = stringList.map { this.contains(it, true) }.contains(true)

infix fun String?.match(string: String) = this?.contains(string, true) ?: false

/**
 * The JVM name avoids clashing with the extension's identical static signature.
 */
@JvmName("anyMatchesIn")
fun anyMatches(data: String, patterns: List<String>) = data.anyMatches(patterns)

@JvmName("matchIn")
fun match(data: String?, pattern: String) = data match pattern
