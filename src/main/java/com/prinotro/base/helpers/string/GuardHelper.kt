/*
 * Turns an empty string into null, so callers check only null.
 */
package com.prinotro.base.helpers.string

fun String?.guardNotEmpty(): String? = this?.let { if (it.isNotEmpty()) it else null }
