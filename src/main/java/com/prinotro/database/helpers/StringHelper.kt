/*
 * Strips accents by decomposing text to NFD and removing the combining diacritical marks, so "é"
 * becomes "e".
 */
package com.prinotro.database.helpers

import java.text.Normalizer

fun CharSequence.normalize(): String {
    val nfdNormalizedString = Normalizer.normalize(this, Normalizer.Form.NFD)
    return REGEX_NORMALIZE.replace(nfdNormalizedString, "")
}

private val REGEX_NORMALIZE = "\\p{InCombiningDiacriticalMarks}+".toRegex()
