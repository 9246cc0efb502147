/*
 * Text helpers for Brazilian forms: stripping masks, checking CPF and e-mail, and formatting
 * reais.
 */
package com.prinotro.design.helper

import android.util.Patterns
import java.text.NumberFormat
import java.util.Locale

/**
 * Keeps letters and digits only: "123.456.789-09" gives "12345678909".
 */
fun unmask(text: CharSequence?): String = text?.filter { it.isLetterOrDigit() }?.toString() ?: ""

fun String?.unmask(): String = unmask(this as CharSequence?)

/**
 * Brazilian CPF: 11 digits, not all equal, with both check digits right.
 */
fun String.isValidCPF(): Boolean {
    // Subtracting '0' turns each char into its digit; letters kept by unmask fall outside 0..9 and
    // fail the next check.
    val digits = unmask().map { it - '0' }
    if (digits.size != 11 || digits.any { it !in 0..9 } || digits.distinct().size == 1) return false
    fun checkDigit(count: Int): Int {
        val sum = (0 until count).sumOf { digits[it] * (count + 1 - it) }
        // For 52998224725 the first sum is 295, 295 % 11 is 9, so the check digit is 2; remainders
        // 0 and 1 give 11 and 10, both mapped to 0.
        val rest = 11 - sum % 11
        return if (rest >= 10) 0 else rest
    }
    return checkDigit(9) == digits[9] && checkDigit(10) == digits[10]
}

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(trim()).matches()

/**
 * "R$ 1.234,50" (pt-BR currency).
 */
fun Double.toCurrency(): String =
    NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(this).replace('\u00A0', ' ')
