/*
 * Extension helpers for text in a fixed Brazilian Portuguese locale: case conversion, accent
 * stripping and masking by pattern, where applyPattern fills each "#" from the unmasked receiver.
 */
package com.prinotro.base.helpers

import com.prinotro.design.helper.unmask
import java.text.Normalizer
import java.util.Locale

private val localeDefault: Locale = Locale("pt", "BR")

fun String.capitalizeWords(): String =
        split(" ")
                .map { it.capitalize(localeDefault) }
                .joinToString(" ")

fun String.lowercased(): String = toLowerCase(localeDefault)

fun String.uppercased(): String = toUpperCase(localeDefault)

fun String.normalize(): String {
    // NFD splits accented letters into a base letter plus combining marks, which the regex
    // deletes, so "ação" becomes "acao".
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    val regex = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    return regex.replace(normalized, "")
}


/**
 * Apply a pattern to an existing string with placeholders symbolized by "#"
 **/
fun String.applyPattern(pattern: String): String {
    var string = ""

    val value = unmask(this).toCharArray().map { it.toString() }
    val patternEnd = pattern.toCharArray().map { it.toString() }

    var valueIndex = 0
    // Output stops once characters run out, dropping later literals: "123" with "(##) #" gives
    // "(12) 3", "1" gives "(1".
    patternEnd.forEach { char ->

        if (valueIndex > value.size - 1) return@forEach

        if (char == "#") {
            string += value[valueIndex]
            valueIndex++
            return@forEach

        }
        string += char
    }
    return string
}

@JvmName("capitalizeWordsOf")
fun capitalizeWords(text: String) = text.capitalizeWords()
